package unnamed;

import androidx.lifecycle.ViewModel;

/** The Help page's ViewModel; the page keeps its state in its own fields. */
public class HelpViewModel extends ViewModel {
}
