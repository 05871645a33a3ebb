package unnamed;

import androidx.lifecycle.ViewModel;

/** The passwords page's ViewModel; the page keeps its state in its own fields. */
public class SlideshowViewModel extends ViewModel {
}
