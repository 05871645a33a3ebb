package unnamed;

import androidx.lifecycle.ViewModel;

/** The settings page's ViewModel; the page keeps its state in its own fields. */
public class GalleryViewModel extends ViewModel {
}
