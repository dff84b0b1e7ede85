/*
 * Turns Android layout resource ids into data binding objects for the app's thirteen bound
 * layouts. INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a local number from 1 to 13.
 * getDataBinder switches on that number, checks that the root view's tag reads "layout/<name>_0",
 * and builds the matching binding class. getLayoutId does the reverse, turning such a tag back
 * into an R.layout id through LAYOUT_NAMES. convertBrIdToString maps BR ids to names, and
 * collectDependencies supplies the base adapters mapper. The static initializers fill all the
 * tables when the class loads, before any method can read them.
 */
package com.eldavia.autopaste;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SubscriptionBinding;
import app.databinding.WebViewFragmentBinding;
import com.eldavia.autopaste.databinding.FragmentEnableKeyboardBindingImpl;
import com.eldavia.autopaste.databinding.FragmentPlaygroundBindingImpl;
import app.databinding.DailyLimitBinding;
import app.databinding.EditBinding;
import com.eldavia.autopaste.databinding.FragmentHomeBindingImpl;
import com.eldavia.autopaste.databinding.FragmentWelcomeBindingImpl;
import com.eldavia.autopaste.databinding.RecyclerItemAppSuggestionBindingImpl;
import com.eldavia.autopaste.databinding.RecyclerItemKeyboardBindingImpl;
import com.eldavia.autopaste.databinding.RecyclerPlaceholderKeyboardBindingImpl;
import com.eldavia.autopaste.databinding.ViewInAppNotificationBindingImpl;
import com.eldavia.autopaste.databinding.ViewKeyboardBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key. That
     * lets getDataBinder treat 0 as "not one of these layouts".
     */
    private static final int LAYOUT_FRAGMENTDAILYLIMIT = 1;
    private static final int LAYOUT_FRAGMENTEDIT = 2;
    private static final int LAYOUT_FRAGMENTENABLEKEYBOARD = 3;
    private static final int LAYOUT_FRAGMENTHOME = 4;
    private static final int LAYOUT_FRAGMENTPLAYGROUND = 5;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 6;
    private static final int LAYOUT_FRAGMENTWEBVIEW = 7;
    private static final int LAYOUT_FRAGMENTWELCOME = 8;
    private static final int LAYOUT_RECYCLERITEMAPPSUGGESTION = 9;
    private static final int LAYOUT_RECYCLERITEMKEYBOARD = 10;
    private static final int LAYOUT_RECYCLERPLACEHOLDERKEYBOARD = 11;
    private static final int LAYOUT_VIEWINAPPNOTIFICATION = 12;
    private static final int LAYOUT_VIEWKEYBOARD = 13;
    /**
     * The keys are R.layout ids and the values are the local constants above. Its capacity of 13
     * matches the thirteen entries put in below. It is public, so code outside this class can read
     * it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static  {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_limit, LAYOUT_FRAGMENTDAILYLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enable_keyboard, LAYOUT_FRAGMENTENABLEKEYBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playground, LAYOUT_FRAGMENTPLAYGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_app_suggestion, LAYOUT_RECYCLERITEMAPPSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_keyboard, LAYOUT_RECYCLERITEMKEYBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_placeholder_keyboard, LAYOUT_RECYCLERPLACEHOLDERKEYBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_in_app_notification, LAYOUT_VIEWINAPPNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_keyboard, LAYOUT_VIEWKEYBOARD);
    }

    /** The layout names behind the root tags ("layout/<name>_0"), for getLayoutId. */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<String>(13);

    static {
        // Each name here must match the tag string that getDataBinder checks for the same layout.
        // For example, "fragment_home" gives the tag "layout/fragment_home_0" in getLayoutId and
        // in the fragment_home case.
        LAYOUT_NAMES.put(R.layout.fragment_daily_limit, "fragment_daily_limit");
        LAYOUT_NAMES.put(R.layout.fragment_edit, "fragment_edit");
        LAYOUT_NAMES.put(R.layout.fragment_enable_keyboard, "fragment_enable_keyboard");
        LAYOUT_NAMES.put(R.layout.fragment_home, "fragment_home");
        LAYOUT_NAMES.put(R.layout.fragment_playground, "fragment_playground");
        LAYOUT_NAMES.put(R.layout.fragment_subscription, "fragment_subscription");
        LAYOUT_NAMES.put(R.layout.fragment_web_view, "fragment_web_view");
        LAYOUT_NAMES.put(R.layout.fragment_welcome, "fragment_welcome");
        LAYOUT_NAMES.put(R.layout.recycler_item_app_suggestion, "recycler_item_app_suggestion");
        LAYOUT_NAMES.put(R.layout.recycler_item_keyboard, "recycler_item_keyboard");
        LAYOUT_NAMES.put(R.layout.recycler_placeholder_keyboard, "recycler_placeholder_keyboard");
        LAYOUT_NAMES.put(R.layout.view_in_app_notification, "view_in_app_notification");
        LAYOUT_NAMES.put(R.layout.view_keyboard, "view_keyboard");
    }

    /** BR's names by id, for convertBrIdToString. */
    private static final String[] BR_NAMES = {"_all", "animateEnter", "animateOut", "displayEdit",
        "displayEnableKeyboard", "displayMenu", "displayMessages", "displayPremiumExpired",
        "displaySubscription", "fragment", "hideProTip", "inEditMode", "items", "menuDrawable",
        "notification", "notificationVisible", "previousNotification", "previousNotificationVisible",
        "showProTip", "view", "viewModel", "vm"};

    /**
     * The result depends on the layout and the tag. An unknown layout id returns null. A known one
     * whose root view has no tag throws RuntimeException, and a tag that differs from the expected
     * string throws IllegalArgumentException. For example, R.layout.fragment_home looks up to 4,
     * needs the tag "layout/fragment_home_0", and yields a FragmentHomeBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from the table comes back as 0, so the check below sends it to the
        // null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read and null-checked before the switch, so every known layout fails the same
        // way when its root is untagged.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The cases are not in numeric order. Each case returns or throws on its own, so their
        // order has no effect.
        switch(localizedLayoutId) {
            case  LAYOUT_FRAGMENTENABLEKEYBOARD: {
                // The constant string's equals is called on the tag. A tag of any type other than
                // String compares false and goes to the exception.
                if("layout/fragment_enable_keyboard_0".equals(tag)) {
                    return new FragmentEnableKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enable_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSUBSCRIPTION: {
                if("layout/fragment_subscription_0".equals(tag)) {
                    // Four layouts, fragment_subscription, fragment_web_view, fragment_daily_limit
                    // and fragment_edit, build classes from app.databinding whose names have no
                    // Impl suffix.
                    return new SubscriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWEBVIEW: {
                if("layout/fragment_web_view_0".equals(tag)) {
                    return new WebViewFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPLAYGROUND: {
                if("layout/fragment_playground_0".equals(tag)) {
                    return new FragmentPlaygroundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_playground is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDAILYLIMIT: {
                if("layout/fragment_daily_limit_0".equals(tag)) {
                    return new DailyLimitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_limit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEDIT: {
                if("layout/fragment_edit_0".equals(tag)) {
                    return new EditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOME: {
                if("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWELCOME: {
                if("layout/fragment_welcome_0".equals(tag)) {
                    return new FragmentWelcomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERITEMAPPSUGGESTION: {
                if("layout/recycler_item_app_suggestion_0".equals(tag)) {
                    return new RecyclerItemAppSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_item_app_suggestion is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERITEMKEYBOARD: {
                if("layout/recycler_item_keyboard_0".equals(tag)) {
                    return new RecyclerItemKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_item_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERPLACEHOLDERKEYBOARD: {
                if("layout/recycler_placeholder_keyboard_0".equals(tag)) {
                    return new RecyclerPlaceholderKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_placeholder_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWINAPPNOTIFICATION: {
                if("layout/view_in_app_notification_0".equals(tag)) {
                    return new ViewInAppNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_in_app_notification is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWKEYBOARD: {
                if("layout/view_keyboard_0".equals(tag)) {
                    return new ViewKeyboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_keyboard is invalid. Received: " + tag);
            }
        }
        // Reached for a mapped layout whose binding class is not in the build yet.
        return null;
    }

    /**
     * This is the variant for a layout with several root views. It returns null for an empty
     * array. For a known layout it checks only the first view's tag and throws if that tag is
     * null. In every other case it returns null, so it never builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                    throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Scans all thirteen names, builds "layout/<name>_0" for each and compares it with the tag. It
     * returns the first matching R.layout id, or 0 when nothing matches, which includes a null
     * tag. For example, "layout/view_keyboard_0" returns R.layout.view_keyboard.
     */
    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
            if (("layout/" + LAYOUT_NAMES.valueAt(i) + "_0").equals(tag)) {
                return LAYOUT_NAMES.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // A BR id is a direct index into BR_NAMES. Any negative or too-large id returns null
        // instead of throwing. For example, 0 gives "_all", 21 gives "vm" and 22 gives null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    /**
     * Builds a new single-element list on each call, holding a new base adapters mapper, so the
     * caller can also look up bindings that come from that library.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
