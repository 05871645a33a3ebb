package unnamed;

import androidx.lifecycle.ViewModel;

/** The odds page's ViewModel; the page keeps its state in its own fields. */
public class ProbablityViewModel extends ViewModel {
}
