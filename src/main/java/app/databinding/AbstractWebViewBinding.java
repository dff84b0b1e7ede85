/*
 * Base data binding for the fragment_web_view layout, holding a close icon, the WebView and a
 * public WebViewFragment variable; it can only be inflated without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.WebViewFragment;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
  public static final int LAYOUT_FLAGS = 0;

  public final ImageView closeIcon;

  public final WebView webView;

  /**
   * Public, so it can be written without going through setFragment; getFragment returns whatever
   * was stored last.
   */
  @Bindable
  public WebViewFragment mFragment;

  public AbstractWebViewBinding(Object _bindingComponent, View _root, ImageView closeIcon, WebView webView) {
    // The 0 tells the base there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.webView = webView;
  }

  public abstract void setFragment(@Nullable WebViewFragment fragment);

  @Nullable
  public WebViewFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static AbstractWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AbstractWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, DataBindingUtil.getDefaultComponent());
  }
}
