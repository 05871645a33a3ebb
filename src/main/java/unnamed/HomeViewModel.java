package unnamed;

import androidx.lifecycle.ViewModel;

/** The Home page's ViewModel; the page keeps its state in its own fields. */
public class HomeViewModel extends ViewModel {
}
