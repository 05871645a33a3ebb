package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Adapts the platform InputContentInfo to ContentInfoSource.
 */
public final class ContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo contentInfo;

    /**
     * o must be an InputContentInfo, otherwise the cast throws ClassCastException.
     */
    public ContentInfoWrapper(Object o) {
        this.contentInfo = (InputContentInfo) o;
    }

    public ContentInfoWrapper(Uri contentUri, ClipDescription description,
                              Uri linkUri) {
        contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return contentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return contentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return contentInfo.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        contentInfo.requestPermission();
    }

    /**
     * Returns the wrapped platform object for framework calls that need it.
     */
    @Override
    public final Object getContentInfo() {
        return contentInfo;
    }

}
