package unnamed;

import androidx.lifecycle.ViewModel;

/** The user lists page's ViewModel; the page keeps its state in its own fields. */
public class UserCreateViewModel extends ViewModel {
}
