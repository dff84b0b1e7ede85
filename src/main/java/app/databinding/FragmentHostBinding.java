/*
 * Plain view holder for the fragment_host layout. inflate builds the tree without a parent and
 * looks up the group and the fragment container by id, and getRoot returns the top
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import com.eldavia.autopaste.R;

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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The host layout: the logo and name group shown while loading, and the nav host. */
  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    // The cast throws unless the layout's top element is a ConstraintLayout. With no parent, the
    // root's layout_ attributes are not turned into layout params.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_host, null, false);
    // findViewById gives null for an absent id, and the constructor stores whatever it gets.
    return new FragmentHostBinding(root, root.findViewById(R.id.app_group),
        root.findViewById(R.id.navHostFragment));
  }
}
