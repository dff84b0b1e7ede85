/*
 * Shows the URL passed in the navigation arguments in an in-app WebView with JavaScript and DOM
 * storage turned on. While resumed, it swaps the activity window background for bg_dialog. It
 * saves the previous background in onResume and puts it back in onPause.
 */
package com.eldavia.autopaste.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.eldavia.autopaste.base.BaseFragment
import com.eldavia.autopaste.R
import app.databinding.AbstractWebViewBinding
import kotlin.LazyThreadSafetyMode

class WebViewFragment : BaseFragment() {

    private val binding: AbstractWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        AbstractWebViewBinding.inflate(layoutInflater)
    }
    private val args: WebViewFragmentArgs by navArgs()
    /**
     * Null until the first onResume. If it is null when onPause runs, the window background is
     * left as it is.
     */
    private var previousBackground: Drawable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            fragment = this@WebViewFragment
        }

        binding.webView.settings.apply {
            // Enable JavaScript
            javaScriptEnabled = true

            // Allow access to content URIs
            allowContentAccess = true

            // Enable DOM storage (allows JavaScript to store data in the browser)
            domStorageEnabled = true
        }
        // A plain WebViewClient keeps page navigation inside this WebView instead of passing links
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        // Loaded on each onCreateView call, so a recreated view reloads the page.
        binding.webView.loadUrl(args.url)


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // restore previous background
        previousBackground?.let {
            activity?.window?.setBackgroundDrawable(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // backup previous background
        previousBackground = activity?.window?.decorView?.background
        // Set after the old background is saved, so onPause can restore it.
        activity?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
    }

    fun onCloseClicked(view: View) {
        // Pops this screen, which runs onPause and restores the window background.
        findNavController().navigateUp()
    }
}
