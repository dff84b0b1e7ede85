/*
 * Base for the playground binding, holding the back icon, the query field, two cards with a
 * divider and an indicator, and the title and subtitle texts. It also holds a public
 * PlayGroundFragment field that PlayGroundBinding's d() reads to build its click listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.ui.PlayGroundFragment;

public abstract class AbstractPlayGroundBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final ImageView backIcon;

  public final View divider;

  public final EditText queryField;

  public final MaterialCardView rightCard;

  public final View indicator;

  public final MaterialCardView leftCard;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Public and not final; its value at the start of a d() pass decides whether the listeners are
   * installed or cleared.
   */
  public PlayGroundFragment mFragment;

  public AbstractPlayGroundBinding(View _root, ImageView backIcon, EditText queryField,
      View indicator, MaterialCardView leftCard, View divider, MaterialCardView rightCard,
      TextView subtitleText, TextView titleText) {
    super(_root, 0, null);
    this.backIcon = backIcon;
    this.queryField = queryField;
    this.indicator = indicator;
    this.leftCard = leftCard;
    this.divider = divider;
    this.rightCard = rightCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
