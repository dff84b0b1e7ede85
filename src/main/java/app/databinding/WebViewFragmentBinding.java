/*
 * Connects WebViewFragment to the web view layout. The constructor maps three view slots, and each
 * bind installs a close-icon listener that forwards to the fragment. Dirty bits record what
 * changed: 0x1 for a new fragment and 0x2 for invalidateAll. executeBindings clears them under the
 * lock and rebuilds the listener while either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.eldavia.autopaste.BR;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.WebViewFragment;

/**
 * Binding for fragment_web_view: the close icon (slot 1, by tag) calls fragment.onCloseClicked;
 * the web view (slot 2) is found by id.
 */
public final class WebViewFragmentBinding extends AbstractWebViewBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the web view is found by id; slots 0 and 1 come from the layout's binding tags.
    sViewsWithIds.put(R.id.web_view, 2);
  }

  /**
   * Created on the first bind with a non-null fragment and then reused; setValue re-points it.
   */
  public OnClickListenerImpl mFragmentOnCloseClickedListener;

  public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the slot count: the root, the close icon and the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (WebView) bindings[2]);
    this.closeIcon.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the 0x2 bit, so the first bind runs the listener step even before any fragment is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id but the fragment variable's is not this binding's.
    if (BR.fragment == variableId) {
      setFragment((WebViewFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable WebViewFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells the fragment property's observers, and requestRebind schedules
    // executeBindings instead of running it now.
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are zeroed under the lock, a setFragment that arrives during this pass
      // sets a new bit and schedules another pass, so it is not lost.
      mDirtyFlags = 0;
    }
    WebViewFragment fragment = mFragment;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null fragment yields a null listener, which removes an earlier one.
      View.OnClickListener closeListener = fragment == null ? null
          : (mFragmentOnCloseClickedListener == null ? (mFragmentOnCloseClickedListener = new OnClickListenerImpl()) : mFragmentOnCloseClickedListener).setValue(fragment);
      this.closeIcon.setOnClickListener(closeListener);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    public WebViewFragment value;

    public OnClickListenerImpl setValue(WebViewFragment value) {
      this.value = value;
      // A null value returns null, so the caller installs no listener; the instance still keeps
      // the null.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Within this binding it is installed only after setValue with a non-null fragment.
      this.value.onCloseClicked(arg0);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
