package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds the host layout's views; the constructor stores each reference as given and checks none
 * for null.
 */
public final class FragmentHostBinding {
  public final ConstraintLayout rootView;

  public final Group group;

  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(ConstraintLayout rootView, Group group,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.group = group;
    this.fragmentContainer = fragmentContainer;
  }
}
