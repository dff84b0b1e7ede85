package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.eldavia.autopaste.ui.WebViewFragment;

public abstract class AbstractWebViewBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final ImageView closeIcon;

  public final WebView webView;

  public WebViewFragment mFragment;

  /**
   * Stores both views as given; neither closeIcon nor webView is checked for null here.
   */
  public AbstractWebViewBinding(View _root, ImageView closeIcon, WebView webView) {
    super(_root, 0, null);
    this.closeIcon = closeIcon;
    this.webView = webView;
  }
}
