/*
 * Base fragment that installs a Navigation-aware back handler and offers an analytics helper. Each
 * time the view is created it registers a back callback tied to the view lifecycle, so the handler
 * exists only while the view does. sendEvent forwards to AnalyticsManager when the fragment has a
 * context and logs an error otherwise.
 */
package com.eldavia.autopaste.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.extensions.logTag
import com.eldavia.autopaste.managers.AnalyticsManager
import java.util.HashMap

abstract class BaseFragment() : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // At the graph's start destination, back closes the whole activity; at any other
            // destination it pops one step up.
            if (findNavController().currentDestination?.id == findNavController().graph.startDestinationId) {
                activity?.finish()
            } else {
                findNavController().navigateUp()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun sendEvent(eventName: String, properties: HashMap<String, Any?>? = null) {
        val context = this.context
        if (context != null) {
            AnalyticsManager.send(context, eventName, properties)
        } else {
            Log.e(this::class.java.logTag(), "Send analytics event - Can't retrieve context")
        }
    }

    open fun onBackPressed(): Boolean {
        return false
    }

}
