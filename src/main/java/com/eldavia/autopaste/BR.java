/*
 * Gives every binding variable and bindable property an int id. setVariable and
 * notifyPropertyChanged compare against these ids; for example, BR.fragment is 9.
 */
package com.eldavia.autopaste;

/** The ids the data binding compiler gives the bindable properties and layout variables (alphabetical). */
public class BR {
    /**
     * 0 is the id that BaseObservable.notifyChange reports, meaning every property changed. These
     * are compile-time constants, so classes built against them keep the old numbers until they
     * are rebuilt.
     */
    public static final int _all = 0;
    public static final int animateEnter = 1;
    public static final int animateOut = 2;
    public static final int displayEdit = 3;
    public static final int displayEnableKeyboard = 4;
    public static final int displayMenu = 5;
    public static final int displayMessages = 6;
    public static final int displayPremiumExpired = 7;
    public static final int displaySubscription = 8;
    public static final int fragment = 9;
    public static final int hideProTip = 10;
    public static final int inEditMode = 11;
    public static final int items = 12;
    public static final int menuDrawable = 13;
    public static final int notification = 14;
    public static final int notificationVisible = 15;
    public static final int previousNotification = 16;
    public static final int previousNotificationVisible = 17;
    public static final int showProTip = 18;
    public static final int view = 19;
    public static final int viewModel = 20;
    public static final int vm = 21;
}
