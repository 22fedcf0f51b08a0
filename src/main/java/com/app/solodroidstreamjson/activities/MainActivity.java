/*
 * Hosts the app's main screen: a bottom navigation bar tied to a three-page pager (home, category,
 * favorite), a toolbar with search, more-options and view-type buttons, and an exit panel built
 * into the layout. onCreate sets the theme, content view, database, preferences and ads, then
 * wires views, navigation and toolbar, and then runs the update check, review prompt, license
 * check and notification deep link. Each page change updates the toolbar title and which view-type
 * button shows, and keeps the checked navigation item in line with the pager. Constant.rtlMode
 * picks which of the two pagers is used; the other stays hidden. Back presses return to the home
 * page first, then close the app through either the exit panel or a press-twice-within-two-seconds
 * rule.
 */
package com.app.solodroidstreamjson.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.solodroidstreamjson.R;
import com.app.solodroidstreamjson.adapters.AdapterViewType;
import com.app.solodroidstreamjson.databases.dao.AppDatabase;
import com.app.solodroidstreamjson.databases.dao.DAO;
import com.app.solodroidstreamjson.databases.prefs.SharedPref;
import com.app.solodroidstreamjson.models.Apps;
import com.app.solodroidstreamjson.utils.AdsManager;
import com.app.solodroidstreamjson.utils.Constant;
import com.app.solodroidstreamjson.utils.NavigationAdapter;
import com.app.solodroidstreamjson.utils.RtlViewPager;
import com.app.solodroidstreamjson.utils.Tools;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    CoordinatorLayout parentView;
    TextView toolbar_title;
    BottomNavigationView bottomNavigationView;
    ViewPager viewPager;
    RtlViewPager viewPagerRtl;
    /**
     * Last navigation item marked checked by a page change; null until the first page change, so
     * onPageSelected unchecks item 0 in that case instead.
     */
    MenuItem prevMenuItem;
    ImageButton btnSearch;
    ImageView btnMoreOptions, btnChannelViewType, btnCategoryViewType;
    View lyt_dialog_exit;
    LinearLayout lyt_panel_view, lyt_panel_dialog;
    SharedPref sharedPref;
    DAO db;
    private AppUpdateManager appUpdateManager;
    /**
     * Time of the last back press that showed the press-again snackbar; starting at 0 means the
     * first press always falls outside the two-second window.
     */
    private long exitTime = 0;
    AdsManager adsManager;
    /**
     * First entry of the stored apps list, set in initView; verifyApp and exitApp read its flags.
     */
    Apps apps;
    public static final String TAG = "MainActivity";

    @Override
    public AssetManager getAssets() {
        // Serves assets from this activity's Resources object instead of the default context
        // lookup.
        return getResources().getAssets();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        Tools.getTheme(this);
        setContentView(R.layout.activity_main);
        Tools.setNavigation(this);
        // Later calls rely on this order: initExitDialog uses sharedPref and adsManager,
        // setupBottomNavigation and setupToolbar use views found by initView, and verifyApp reads
        // apps, which initView sets.
        db = AppDatabase.getDb(this).get();
        sharedPref = new SharedPref(this);
        adsManager = new AdsManager(this);
        adsManager.initializeAd();
        adsManager.updateConsentStatus();
        adsManager.loadBannerAd(Constant.show_banner_ad_home);
        adsManager.loadInterstitialAd(Constant.show_interstitial_ad_channel_list, Constant.interstitial_ad_interval);
        initExitDialog();
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        initView();
        setupBottomNavigation();
        requestNotificationPermission();
        setupToolbar();
        checkUpdate();
        inAppReview();
        verifyApp();
        notificationOpenHandler();
    }

    private void notificationOpenHandler() {
        // Acts only on launches carrying an "id" extra; a null or empty url does nothing. Play
        // Store links go to ACTION_VIEW so the system picks the handler, and any other url opens
        // in ActivityWebView with its title.
        if (getIntent().hasExtra("id")) {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            if (url != null && !url.equals("")) {
                Intent intent;
                if (url.contains("play.google.com")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    intent = new Intent(getApplicationContext(), ActivityWebView.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                }
                startActivity(intent);
            }
        }
    }

    private void initView() {
        // Only the first stored entry is used; with a null or empty list apps stays null.
        List<Apps> listApps = sharedPref.getAppsList();
        if (listApps != null && listApps.size() > 0) {
            apps = listApps.get(0);
        }
        parentView = findViewById(R.id.parent_view);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getString(R.string.app_name));
        bottomNavigationView = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.view_pager);
        viewPagerRtl = findViewById(R.id.view_pager_rtl);
        btnSearch = findViewById(R.id.btn_search);
        btnMoreOptions = findViewById(R.id.btn_more_options);
        btnChannelViewType = findViewById(R.id.btn_channel_view_type);
        btnCategoryViewType = findViewById(R.id.btn_category_view_type);
    }

    private void requestNotificationPermission() {
        // Android 13 and above need notifications to be granted at runtime, so the request is made
        // only there and only while the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permission = {android.Manifest.permission.POST_NOTIFICATIONS};
            if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, permission, 22);
            }
        }
    }

    private void setupBottomNavigation() {
        // The menu is cleared before inflating so a repeated call does not add the items twice.
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(R.menu.main);
        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        if (sharedPref.getIsDarkTheme()) {
            bottomNavigationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.color_dark_bottom_navigation));
        } else {
            bottomNavigationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.color_light_bottom_navigation));
        }
        // The pager is set up here because its listeners drive which navigation item is checked.
        setupViewPager(viewPager, viewPagerRtl);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, toolbar, "", false);
        // Click handlers and view-type icons are set before the theme colors are applied to the
        // buttons.
        onToolbarIconClicked();
        if (sharedPref.getIsDarkTheme()) {
            toolbar_title.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_white));
            // In the dark theme the title is also set to white; in the light theme it keeps its
            // layout color.
            btnSearch.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            btnChannelViewType.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            btnCategoryViewType.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
        } else {
            btnSearch.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            btnChannelViewType.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            btnCategoryViewType.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
        }
    }

    private void setupViewPager(ViewPager viewPager, RtlViewPager viewPagerRtl) {
        // Both branches wire the same three pages and listeners; only the pager that gets the
        // adapter is made visible at the end.
        if (Constant.rtlMode) {
            NavigationAdapter.BottomNavigationAdapter bottomNavigationAdapter = new NavigationAdapter.BottomNavigationAdapter(getSupportFragmentManager());
            viewPagerRtl.setAdapter(bottomNavigationAdapter);
            // With the three pages mapped below, a limit of PAGER_NUMBER keeps every page alive, so
            // switching tabs does not rebuild them.
            viewPagerRtl.setOffscreenPageLimit(NavigationAdapter.PAGER_NUMBER);

            // Taps map to page indexes 0, 1 and 2, and any other id falls back to home. Returning
            // false leaves the tapped item unchecked here; onPageSelected checks it once the pager
            // moves, so swipes and taps update the bar the same way.
            bottomNavigationView.setOnItemSelectedListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_home) {
                    viewPagerRtl.setCurrentItem(0);
                } else if (itemId == R.id.navigation_category) {
                    viewPagerRtl.setCurrentItem(1);
                } else if (itemId == R.id.navigation_favorite) {
                    viewPagerRtl.setCurrentItem(2);
                } else {
                    viewPagerRtl.setCurrentItem(0);
                }
                return false;
            });
            viewPagerRtl.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Example: the first swipe from home to page 1 finds prevMenuItem null, unchecks
                // item 0, checks item 1, sets the category title, hides the channel button and
                // shows the category button.
                public void onPageSelected(int position) {
                    if (prevMenuItem != null) {
                        prevMenuItem.setChecked(false);
                    } else {
                        bottomNavigationView.getMenu().getItem(0).setChecked(false);
                    }
                    // The page position is used directly as the menu index, so menu order must
                    // match page order.
                    bottomNavigationView.getMenu().getItem(position).setChecked(true);
                    prevMenuItem = bottomNavigationView.getMenu().getItem(position);
                    int currentItem = viewPagerRtl.getCurrentItem();
                    // Home shows only the channel view-type button, category only the category
                    // one, favorite neither; any other index is handled like home.
                    if (currentItem == 0) {
                        toolbar_title.setText(getResources().getString(R.string.app_name));
                        btnChannelViewType.setVisibility(View.VISIBLE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    } else if (currentItem == 1) {
                        toolbar_title.setText(getResources().getString(R.string.title_nav_category));
                        btnChannelViewType.setVisibility(View.GONE);
                        btnCategoryViewType.setVisibility(View.VISIBLE);
                    } else if (currentItem == 2) {
                        toolbar_title.setText(getResources().getString(R.string.title_nav_favorite));
                        btnChannelViewType.setVisibility(View.GONE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    } else {
                        toolbar_title.setText(getResources().getString(R.string.app_name));
                        btnChannelViewType.setVisibility(View.VISIBLE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    }
                }
            });

            // Only the right-to-left pager stays visible in this mode.
            viewPager.setVisibility(View.GONE);
            viewPagerRtl.setVisibility(View.VISIBLE);
        } else {
            NavigationAdapter.BottomNavigationAdapter bottomNavigationAdapter = new NavigationAdapter.BottomNavigationAdapter(getSupportFragmentManager());
            viewPager.setAdapter(bottomNavigationAdapter);
            // Same page limit as the right-to-left branch.
            viewPager.setOffscreenPageLimit(NavigationAdapter.PAGER_NUMBER);

            // Same tap-to-page mapping as the right-to-left branch, returning false so
            // onPageSelected owns the checked state.
            bottomNavigationView.setOnItemSelectedListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_home) {
                    viewPager.setCurrentItem(0);
                } else if (itemId == R.id.navigation_category) {
                    viewPager.setCurrentItem(1);
                } else if (itemId == R.id.navigation_favorite) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(0);
                }
                return false;
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Mirrors the right-to-left listener: move the checked item, then set the title
                // and view-type buttons from the pager's current index.
                public void onPageSelected(int position) {
                    if (prevMenuItem != null) {
                        prevMenuItem.setChecked(false);
                    } else {
                        bottomNavigationView.getMenu().getItem(0).setChecked(false);
                    }
                    bottomNavigationView.getMenu().getItem(position).setChecked(true);
                    prevMenuItem = bottomNavigationView.getMenu().getItem(position);
                    int currentItem = viewPager.getCurrentItem();
                    if (currentItem == 0) {
                        toolbar_title.setText(getResources().getString(R.string.app_name));
                        btnChannelViewType.setVisibility(View.VISIBLE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    } else if (currentItem == 1) {
                        toolbar_title.setText(getResources().getString(R.string.title_nav_category));
                        btnChannelViewType.setVisibility(View.GONE);
                        btnCategoryViewType.setVisibility(View.VISIBLE);
                    } else if (currentItem == 2) {
                        toolbar_title.setText(getResources().getString(R.string.title_nav_favorite));
                        btnChannelViewType.setVisibility(View.GONE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    } else {
                        toolbar_title.setText(getResources().getString(R.string.app_name));
                        btnChannelViewType.setVisibility(View.VISIBLE);
                        btnCategoryViewType.setVisibility(View.GONE);
                    }
                }
            });

            // The standard pager is shown and the right-to-left one hidden.
            viewPager.setVisibility(View.VISIBLE);
            viewPagerRtl.setVisibility(View.GONE);
        }
    }

    private void onToolbarIconClicked() {
        // Opening search also destroys the home banner ad.
        btnSearch.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
            destroyBannerAd();
        });

        btnMoreOptions.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ActivityMoreOptions.class)));

        // Stored positions 0, 1 and 2 pick the list, two-column and three-column icons; any other
        // value keeps the icon from the layout.
        if (sharedPref.getChannelColumnPosition() == 0) {
            btnChannelViewType.setImageResource(R.drawable.ic_view_list);
        } else if (sharedPref.getChannelColumnPosition() == 1) {
            btnChannelViewType.setImageResource(R.drawable.ic_view_grid_2);
        } else if (sharedPref.getChannelColumnPosition() == 2) {
            btnChannelViewType.setImageResource(R.drawable.ic_view_grid_3);
        }
        // Channel view type is changed through Tools; category view type uses the dialog below.
        btnChannelViewType.setOnClickListener(v -> Tools.changeChannelViewType(MainActivity.this));

        if (sharedPref.getCategoryColumnPosition() == 0) {
            btnCategoryViewType.setImageResource(R.drawable.ic_view_list);
        } else if (sharedPref.getCategoryColumnPosition() == 1) {
            btnCategoryViewType.setImageResource(R.drawable.ic_view_grid_2);
        } else if (sharedPref.getCategoryColumnPosition() == 2) {
            btnCategoryViewType.setImageResource(R.drawable.ic_view_grid_3);
        }
        btnCategoryViewType.setOnClickListener(v -> changeCategoryViewType());
    }

    private void changeCategoryViewType() {
        // The dialog cannot be cancelled by tapping outside; only OK or Cancel close it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(R.layout.dialog_view_type)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (dialogInterface, id) -> {
                    // Constant.selectedCategoryPosition is compared with the stored column
                    // setting; the activity is recreated only when they differ, so pressing OK
                    // without a change keeps the current screen.
                    if (sharedPref.getCategoryColumnPosition() != Constant.selectedCategoryPosition) {
                        sharedPref.setCategoryColumnPosition(Constant.selectedCategoryPosition);
                        recreate();
                    }
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialogInterface, id) -> dialogInterface.dismiss()).show();

        // Views inside the dialog's custom layout exist only after show(), which is why these
        // lookups come after it.
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(getString(R.string.title_settings_category_view_type));

        // The order of titles matches the stored positions 0, 1 and 2.
        String viewTypeTitleArray[] = {
                getString(R.string.category_view_type_list),
                getString(R.string.category_view_type_grid2),
                getString(R.string.category_view_type_grid3)
        };

        RecyclerView recycler_view_type = dialog.findViewById(R.id.recycler_view_type);
        recycler_view_type.setLayoutManager(new LinearLayoutManager(this));
        AdapterViewType adapterViewType = new AdapterViewType(this, new ArrayList<>());
        adapterViewType.setListData(Arrays.asList(viewTypeTitleArray));
        recycler_view_type.setAdapter(adapterViewType);
        // Posting waits until the list has been laid out so a view holder exists at the stored
        // position; clicking it marks the current choice. If no holder is bound there,
        // requireNonNull throws.
        recycler_view_type.postDelayed(() -> Objects.requireNonNull(recycler_view_type.findViewHolderForAdapterPosition(sharedPref.getCategoryColumnPosition())).itemView.performClick(), 0);
    }

    private void checkUpdate() {
        // Returns a task that provides the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // An update starts when one is available and an immediate update is allowed, or when
            // one was already started and is still in progress.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // This applies an immediate update.
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(appUpdateInfo);
            }
        });
    }

    /**
     * Only immediate updates are requested, whose flow covers the screen until it ends.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // 124 is the request code handled in onActivityResult
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, 124);
        } catch (IntentSender.SendIntentException e) {
            // A failure to send the update intent is only printed; the app carries on without the
            // update.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's request code is handled; other results pass through super.
        if (requestCode == 124) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    showSnackBar("Update canceled");
                    break;
                case RESULT_OK:
                    showSnackBar("Update success!");
                    break;
                // Any result other than cancel or OK counts as a failure and runs the update check
                // again, which can start the flow again.
                default:
                    showSnackBar("Update Failed!");
                    checkUpdate();
                    break;
            }
        }
    }

    private void inAppReview() {
        // The stored counter is raised on each launch while it is 3 or less; with a counter
        // starting at 0, the first four launches bring it to 4, and every later launch requests
        // the review flow, since the counter is no longer raised.
        if (sharedPref.getInAppReviewToken() <= 3) {
            sharedPref.updateInAppReviewToken(sharedPref.getInAppReviewToken() + 1);
        } else {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The review is launched only when the request task succeeds; its outcome is only
            // logged.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnFailureListener(e -> {

                    }).addOnCompleteListener(flowTask -> Log.d(TAG, "In-App Review Success"))
                            .addOnFailureListener(e -> Log.d(TAG, "In-App Review Rating Failed"));
                }
            }).addOnFailureListener(e -> Log.d("In-App Review", "In-App Request Failed " + e));
        }

        // Logs the counter after any increase made above.
        Log.d(TAG, "in app review token : " + sharedPref.getInAppReviewToken());
    }

    private void verifyApp() {
        // Runs the license check only when the stored app entry turns protection on; it uses that
        // entry's license key, rejects listed unauthorized apps, accepts the three named
        // installers, shows failures as a dialog and saves the result to shared preferences.
        if (apps.enable_app_protection) {
            new PiracyChecker(this)
                    .enableGooglePlayLicensing(apps.base64_license_key)
                    .enableUnauthorizedAppsCheck()
                    .display(Display.DIALOG)
                    .enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS)
                    .saveResultToSharedPreferences("my_app_preferences", "valid_license")
                    .start();
        }
    }

    public void destroyBannerAd() {
        // Shared by search, exit and onDestroy so the home banner is torn down on each way off
        // this screen.
        adsManager.destroyBannerAd(Constant.show_banner_ad_home);
    }

    @Override
    public void onResume() {
        // The banner is resumed before super.onResume().
        adsManager.resumeBannerAd(Constant.show_banner_ad_home);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the app-open flag as the activity goes away.
        Constant.isAppOpen = false;
        destroyBannerAd();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A page other than home first goes back to home with animation; only a back press on home
        // leads to exitApp.
        if (Constant.rtlMode) {
            if (viewPagerRtl.getCurrentItem() != 0) {
                viewPagerRtl.setCurrentItem(0, true);
            } else {
                exitApp();
            }
        } else {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, true);
            } else {
                exitApp();
            }
        }
    }

    public void exitApp() {
        // With the exit dialog on, a back press opens the panel unless it is already visible.
        // Otherwise two presses within 2000 ms close the app: presses at 10,000 and 11,500 ms
        // differ by 1,500 and exit, while a second press at 12,100 ms differs by 2,100, shows the
        // snackbar again and restarts the window.
        if (apps.enable_exit_dialog) {
            if (lyt_dialog_exit.getVisibility() != View.VISIBLE) {
                showDialog(true);
            }
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showSnackBar(getString(R.string.press_again_to_exit));
                exitTime = System.currentTimeMillis();
            } else {
                // Closes through the base back handling, then lets the StartApp SDK handle the
                // back press and clears the banner and app-open flag.
                super.onBackPressed();
                StartAppAd.onBackPressed(this);
                destroyBannerAd();
                Constant.isAppOpen = false;
            }
        }
    }

    /**
     * The exit panel is part of the activity layout; this wires it once and showDialog only
     * changes its visibility.
     */
    public void initExitDialog() {
        lyt_dialog_exit = findViewById(R.id.lyt_dialog_exit);
        lyt_panel_view = findViewById(R.id.lyt_panel_view);
        lyt_panel_dialog = findViewById(R.id.lyt_panel_dialog);

        // The overlay color and panel background follow the saved theme.
        if (sharedPref.getIsDarkTheme()) {
            lyt_panel_view.setBackgroundColor(getResources().getColor(R.color.color_dialog_background_dark_overlay));
            lyt_panel_dialog.setBackgroundResource(R.drawable.bg_dialog_dark);
        } else {
            lyt_panel_view.setBackgroundColor(getResources().getColor(R.color.color_dialog_background_light));
            lyt_panel_dialog.setBackgroundResource(R.drawable.bg_dialog_default);
        }

        // Consumes clicks on the overlay so they do not reach the views behind it
        lyt_panel_view.setOnClickListener(view -> {
        });

        LinearLayout mNativeAdContainer = findViewById(R.id.native_ad_view);
        Tools.setNativeAdStyle(this, mNativeAdContainer);
        // The native ad for the exit panel is loaded up front so it can be shown with the panel.
        adsManager.loadNativeAd(Constant.show_native_ad_exit_dialog);

        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_exit = findViewById(R.id.btn_exit);
        FloatingActionButton btn_rate = findViewById(R.id.btn_rate);
        FloatingActionButton btn_share = findViewById(R.id.btn_share);

        btn_cancel.setOnClickListener(view -> showDialog(false));

        // Closing first plays the 300 ms slide-down, then finishes the activity once it has ended.
        btn_exit.setOnClickListener(view -> {
            showDialog(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                finish();
                destroyBannerAd();
            }, 300);
        });

        // Both store buttons close the panel right after starting their intent.
        btn_rate.setOnClickListener(view -> {
            Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.streamapp"));
            startActivity(gotoPlayStore);
            showDialog(false);
        });

        btn_share.setOnClickListener(view -> {
            // The share text is the app's share string followed by the store page on a new line.
            String shareBody = "https://play.google.com/store/apps/details?id=com.example.streamapp";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share) + "\n" + shareBody);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            showDialog(false);
        });
    }

    private void showDialog(boolean show) {
        // Showing makes the container visible before sliding the panel in and recolors the system
        // bars; hiding waits 300 ms, the slide length, before removing the container and restoring
        // the bars through Tools.setNavigation.
        if (show) {
            lyt_dialog_exit.setVisibility(View.VISIBLE);
            slideUp(lyt_panel_dialog);
            Tools.dialogStatusBarNavigationColor(MainActivity.this, sharedPref.getIsDarkTheme());
        } else {
            slideDown(lyt_panel_dialog);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                lyt_dialog_exit.setVisibility(View.GONE);
                Tools.setNavigation(this);
            }, 300);
        }
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // The panel starts below the visible area, offset by the height of main_content, and moves
        // to its place; for a height of 1,800 px it starts 1,800 px down. setFillAfter keeps it at
        // the end position.
        Animation animSlide = new TranslateAnimation(0, 0, findViewById(R.id.main_content).getHeight(), 0);
        animSlide.setDuration(300);
        animSlide.setFillAfter(true);
        view.startAnimation(animSlide);
    }

    public void slideDown(View view) {
        // The reverse of slideUp: the panel moves from its place down by main_content's height
        // and, with fillAfter, stays there until the container is hidden.
        Animation animSlide = new TranslateAnimation(0, 0, 0, findViewById(R.id.main_content).getHeight());
        animSlide.setDuration(300);
        animSlide.setFillAfter(true);
        view.startAnimation(animSlide);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items leaves the options menu empty; toolbar actions are
        // the buttons wired in onToolbarIconClicked.
        return true;
    }

    public void showSnackBar(String message) {
        // Snackbars are attached to the coordinator layout found in initView.
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public void showInterstitialAd() {
        // Shows the interstitial loaded in onCreate with the channel-list setting and interval.
        adsManager.showInterstitialAd();
    }

}
