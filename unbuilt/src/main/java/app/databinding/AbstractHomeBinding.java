/*
 * Base for the home binding. It holds the home screen's views: two buttons, a card, a
 * drag-and-drop list with its container, a progress bar, a thumbnail, an avatar and two plain
 * views. It also holds the ItemListViewModel field that HomeBinding reads. Only the constructor is
 * defined; the subclass chooses which array slot feeds each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.items.ItemListViewModel;

public abstract class AbstractHomeBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton actionButton;

  public final MaterialButton button;

  public final MaterialCardView card;

  public final ConstraintLayout container;

  public final DragDropSwipeRecyclerView list;

  public final LinearLayout listContainer;

  public final ContentLoadingProgressBar progress;

  public final View separator;

  public final ImageView thumbnail;

  /**
   * Public and not final. HomeBinding's d() reads it at the start of each pass, so whatever is
   * stored here when a pass runs is what gets bound, and a null value clears the listeners and the
   * thumbnail.
   */
  public ItemListViewModel mItemState;

  public final View divider;

  public final ImageView avatar;

  public AbstractHomeBinding(View _root, MaterialButton actionButton, LinearLayout listContainer,
      ImageView avatar, ConstraintLayout container, ImageView thumbnail, View divider,
      MaterialCardView card, View separator, ContentLoadingProgressBar progress,
      DragDropSwipeRecyclerView list, MaterialButton button) {
    super(_root, 1, null);
    this.actionButton = actionButton;
    this.listContainer = listContainer;
    this.avatar = avatar;
    this.container = container;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.card = card;
    this.separator = separator;
    this.progress = progress;
    this.list = list;
    this.button = button;
  }
}
