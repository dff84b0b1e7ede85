/*
 * Produces a view binding for a screen, with kind choosing the layout and the expected binding
 * type. Kinds 0 to 7 treat the held object as a Fragment, inflate through DataBindingUtil with its
 * layout inflater and cast the result to a binding class. Any other kind treats it as an Activity,
 * inflates the layout directly and builds FragmentHostBinding by hand after locating four child
 * views. A receiver of the wrong type throws ClassCastException, so kind and fragment must be
 * paired by the caller.
 */
package app.subscription

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.databinding.AbstractDailyLimitBinding
import app.databinding.AbstractEditBinding
import app.databinding.AbstractEnableKeyboardBinding
import app.databinding.AbstractHomeBinding
import app.databinding.AbstractLoaderBinding
import app.databinding.AbstractPlayGroundBinding
import app.databinding.AbstractSubscriptionBinding
import app.databinding.AbstractWebViewBinding
import app.databinding.FragmentHostBinding
import app.views.ViewLookup

class BindingInflater(
    val fragment: Any,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                // With no parent and attachToParent false, the binding's root stays detached; the
                // cast throws if the inflated layout yields a different binding class.
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558467, null, false,
                    null
                ) as AbstractDailyLimitBinding
            }

            1 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558468, null, false,
                    null
                ) as AbstractEditBinding
            }

            2 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558469, null, false,
                    null
                ) as AbstractEnableKeyboardBinding
            }

            3 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558471, null, false,
                    null
                ) as AbstractPlayGroundBinding
            }

            4 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558472, null, false,
                    null
                ) as AbstractSubscriptionBinding
            }

            5 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558473, null, false,
                    null
                ) as AbstractWebViewBinding
            }

            6 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558474, null, false,
                    null
                ) as AbstractLoaderBinding
            }

            7 -> {
                val layoutInflater: LayoutInflater = (fragment as Fragment).getLayoutInflater()
                return DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    2131558470, null, false,
                    null
                ) as AbstractHomeBinding
            }

            else -> {
                // This branch requires an Activity; the layout is inflated without a parent, so
                // the returned root is detached.
                val layoutInflater: LayoutInflater = (fragment as Activity).getLayoutInflater()
                val inflate = layoutInflater.inflate(2131558428, null, false)

                // Tracks the view id being checked so a missing view can be reported by name.
                var id = 2131361930
                // The lookups are nested, and id is reassigned just before each one, so the first
                // null view ends the chain with id still holding that view's id. For example, if
                // the group and image are found but the text view is missing, the throw below
                // reports the text view's id.
                val group = ViewLookup.findChildViewById(2131361930, inflate) as Group?
                if (group != null) {
                    id = 2131361931
                    // The ImageView and TextView are only required to exist; neither is passed to
                    // FragmentHostBinding.
                    if (ViewLookup.findChildViewById(2131361931, inflate) as ImageView? != null) {
                        id = 2131361932
                        if (ViewLookup.findChildViewById(2131361932, inflate) as TextView? != null) {
                            id = 2131362525
                            val fragmentContainerView =
                                ViewLookup.findChildViewById(2131362525, inflate) as FragmentContainerView?
                            if (fragmentContainerView != null) {
                                // Reached only when all four lookups succeed; the root is cast to
                                // ConstraintLayout, so a different root type throws
                                // ClassCastException.
                                return FragmentHostBinding(inflate as ConstraintLayout, group, fragmentContainerView)
                            }
                        }
                    }
                }
                // getResourceName turns the last attempted id into a readable name for the
                // message, and throws Resources.NotFoundException if that id is unknown.
                val resourceName = inflate.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
