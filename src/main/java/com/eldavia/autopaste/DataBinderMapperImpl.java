package com.eldavia.autopaste;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AppSuggestionItemBinding;
import app.databinding.DailyLimitBinding;
import app.databinding.EditBinding;
import app.databinding.EnableKeyboardBinding;
import app.databinding.HomeBinding;
import app.databinding.InAppNotificationBinding;
import app.databinding.KeyboardItemBinding;
import app.databinding.KeyboardPlaceholderBinding;
import app.databinding.KeyboardViewBinding;
import app.databinding.PlayGroundBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.WebViewFragmentBinding;
import app.databinding.WelcomeFragmentBinding;

/**
 * Maps layout resource ids from this module to their binding classes. A layout it does not know
 * yields null, not an exception. Binders for other modules come from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
     * never name a layout. Keep every id positive and unique, with one switch case each.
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
     * The initial capacity matches the 13 entries put below. Adding layouts still works because
     * SparseIntArray grows, but the capacity then no longer matches.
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

    @Override
    public final ViewDataBinding b(int layoutId, View view) {
        // An unknown layoutId reads as 0 here. Returning null tells the caller this mapper does
        // not own the layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId <= 0) {
            return null;
        }
        // A mapped layout must carry its tag, since the tag string decides which binding is built.
        // A missing tag is a hard failure rather than a null result.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(localizedLayoutId) {
            case  LAYOUT_FRAGMENTDAILYLIMIT: {
                // The tag must match exactly. The same layout id with any other tag string is
                // rejected with the received value in the message.
                if("layout/fragment_daily_limit_0".equals(tag)) {
                    return new DailyLimitBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_daily_limit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTEDIT: {
                if("layout/fragment_edit_0".equals(tag)) {
                    return new EditBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTENABLEKEYBOARD: {
                if("layout/fragment_enable_keyboard_0".equals(tag)) {
                    return new EnableKeyboardBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_enable_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOME: {
                if("layout/fragment_home_0".equals(tag)) {
                    return new HomeBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPLAYGROUND: {
                if("layout/fragment_playground_0".equals(tag)) {
                    return new PlayGroundBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_playground is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSUBSCRIPTION: {
                if("layout/fragment_subscription_0".equals(tag)) {
                    return new SubscriptionBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWEBVIEW: {
                if("layout/fragment_web_view_0".equals(tag)) {
                    return new WebViewFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWELCOME: {
                if("layout/fragment_welcome_0".equals(tag)) {
                    // The views array has 5 slots: 0 is the root, 1 the button, and 2 to 4 the
                    // text views. The count passed in must stay in step with the indexes read
                    // below.
                    Object viewsWithIds = WelcomeFragmentBinding.viewsWithIds;
                    // index 0 of the mapped views is the root layout
                    Object[] boundViews = ViewDataBinding.h(view, 5, WelcomeFragmentBinding.viewsWithIds);
                    TextView firstText = (TextView) boundViews[2];
                    MaterialButton button = (MaterialButton) boundViews[1];
                    TextView thirdText = (TextView) boundViews[4];
                    TextView secondText = (TextView) boundViews[3];
                    WelcomeFragmentBinding binding = new WelcomeFragmentBinding(view, button, thirdText);
                    // Flags are set to all bits before the tags are cleared and the second
                    // argument is called.
                    binding.dirtyFlags = -1L;
                    // Tags are cleared only after the tag string has been matched above, so the
                    // check does not depend on them afterwards.
                    binding.boundView.setTag(null);
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.k(view);
                    // The narrowed flag value is assigned while holding the binding's monitor, so
                    // it does not interleave with other code synchronized on the same binding.
                    // This binding uses 2 here, and the list item bindings use 1.
                    synchronized (binding) {
                        binding.dirtyFlags = 2L;
                    }
                    binding.j();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERITEMAPPSUGGESTION: {
                if("layout/recycler_item_app_suggestion_0".equals(tag)) {
                    Object viewsWithIds = AppSuggestionItemBinding.viewsWithIds;
                    // Five slots again: the root at 0 and four child views at 1 to 4. Changing the
                    // layout's bound views means changing this count and these indexes together.
                    Object[] boundViews = ViewDataBinding.h(view, 5, AppSuggestionItemBinding.viewsWithIds);
                    AppCompatTextView secondText = (AppCompatTextView) boundViews[3];
                    AppCompatImageView imageView = (AppCompatImageView) boundViews[1];
                    AppCompatTextView firstText = (AppCompatTextView) boundViews[2];
                    MaterialButton button = (MaterialButton) boundViews[4];
                    AppSuggestionItemBinding binding = new AppSuggestionItemBinding(view, 0, null);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.k(view);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.j();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recycler_item_app_suggestion is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERITEMKEYBOARD: {
                if("layout/recycler_item_keyboard_0".equals(tag)) {
                    Object viewsWithIds = KeyboardItemBinding.viewsWithIds;
                    // Two slots: the root at 0 and the single text view at 1.
                    Object[] boundViews = ViewDataBinding.h(view, 2, KeyboardItemBinding.viewsWithIds);
                    AppCompatTextView textView = (AppCompatTextView) boundViews[1];
                    KeyboardItemBinding binding = new KeyboardItemBinding(view, textView);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.k(view);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.j();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recycler_item_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_RECYCLERPLACEHOLDERKEYBOARD: {
                if("layout/recycler_placeholder_keyboard_0".equals(tag)) {
                    Object viewsWithIds = KeyboardPlaceholderBinding.viewsWithIds;
                    // Three slots: the root at 0, the text view at 1 and the button at 2.
                    Object[] boundViews = ViewDataBinding.h(view, 3, KeyboardPlaceholderBinding.viewsWithIds);
                    MaterialButton button = (MaterialButton) boundViews[2];
                    AppCompatTextView textView = (AppCompatTextView) boundViews[1];
                    KeyboardPlaceholderBinding binding = new KeyboardPlaceholderBinding(view, button);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) boundViews[0]).setTag(null);
                    binding.k(view);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.j();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for recycler_placeholder_keyboard is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWINAPPNOTIFICATION: {
                if("layout/view_in_app_notification_0".equals(tag)) {
                    return new InAppNotificationBinding(view);
                }
                throw new IllegalArgumentException("The tag for view_in_app_notification is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWKEYBOARD: {
                if("layout/view_keyboard_0".equals(tag)) {
                    return new KeyboardViewBinding(view);
                }
                throw new IllegalArgumentException("The tag for view_keyboard is invalid. Received: " + tag);
            }
        }
        // Reached only if a positive id from the table has no case above. All 13 ids are currently
        // covered.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns before views[0] is read, so it cannot index out of bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Every path here returns null. The only other outcome is an exception, when a mapped
        // layout's first view has no tag.
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                    throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity fits the two dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
        return result;
    }
}
