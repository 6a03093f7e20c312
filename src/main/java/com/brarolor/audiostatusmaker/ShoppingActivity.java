/*
 * Runs the premium paywall screen. onCreate logs the screen opening, and logs a paywall view only
 * on first creation, using the "upsell_source" and "item_id" extras. It then shows an optional
 * struck-through anchor price and chip from Firebase Remote Config, applies edge-to-edge insets,
 * and wires the restore and purchase buttons. The product state and purchase state of the
 * "premium" item feed a combined value through UnpurchasedObserver. That value, the status
 * mailbox, the premium flow and a mapped product stream are each observed by an indexed
 * ShoppingObserver tied to this activity's lifecycle. updatePurchaseLabel sets the purchase button
 * text from isPremium.
 */
package com.brarolor.audiostatusmaker;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import app.core.AnalyticsEvents;
import app.core.AudioPickerContext;
import app.core.BillingManager;
import app.core.ShopState;
import app.core.BooleanLiveData;
import app.core.ClickDispatcher;
import app.core.FlowUtils;
import app.core.HashFunctions;
import app.core.InsetsDispatcher;
import app.core.NotificationDelegateUtils;
import app.core.PaddingInsetsListener;
import app.core.PermissionUtil;
import app.core.PurchaseClickListener;
import app.core.ReadableValue;
import app.core.ShoppingObserver;
import app.core.StartupInitializer;
import app.core.UnpurchasedObserver;
import app.core.ValueMapper;
import app.core.WindowInsetsHelper;

public class ShoppingActivity extends AudioPickerContext {
    public BillingManager purchaseViewModel;
    /**
     * Read by updatePurchaseLabel to choose the button text; it starts as false.
     */
    public boolean isPremium = false;
    /**
     * Receives a single entry, "premium", in onCreate.
     */
    public final ArrayList<String> productIds = new ArrayList<>();
    public Button premiumButton;
    public TextView currentPriceText;
    public TextView anchorPriceText;
    public TextView launchChipText;
    public TextView restoreButton;
    // Busy while a restore runs; the delayed SwitchTask frees it unless the screen is locked.
    public final ShopState shopState = new ShopState();
    public boolean locked;
    public boolean showOnStart = true;
    /**
     * Kept as "paywall" unless the launching intent supplies a non-null "upsell_source".
     */
    public String upsellSource = "paywall";
    public String itemId = null;
    public final static int DEFAULT_SOURCE_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        AnalyticsEvents.logCustomEvent(this, "shopping_opened");
        purchaseViewModel = MyApplication.billingHelper;

        productIds.add("premium");

        if (getIntent() != null && getIntent().getStringExtra("upsell_source") != null) {
            upsellSource = getIntent().getStringExtra("upsell_source");
        }
        if (getIntent() != null) {
            itemId = getIntent().getStringExtra("item_id");
        }
        // A non-null saved state means the activity was recreated, so the paywall view is logged
        // only once per real opening.
        if (savedInstanceState == null) {
            AnalyticsEvents.logPaywallView(this, "paywall", itemId, upsellSource);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setAppBar(toolbar);
        }
        PermissionUtil actionBar = getAppBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpEnabled(true);
            actionBar.applyStyle();
            actionBar.setBarElevation(0.0F);
        }

        premiumButton = findViewById(R.id.btn_get_premium);
        currentPriceText = findViewById(R.id.txt_current_price);
        anchorPriceText = findViewById(R.id.txt_price_anchor);
        launchChipText = findViewById(R.id.txt_launch_chip);
        restoreButton = findViewById(R.id.txt_restore);

        {
            // Both values keep their defaults ("" and false) if Remote Config throws, so the promo
            // stays hidden.
            String launchAnchor = "";
            try {
                launchAnchor = FirebaseRemoteConfig.getInstance().getString("promo_anchor_price");
            } catch (Exception ignored) {
            }
            boolean promoOn = false;
            try {
                promoOn = FirebaseRemoteConfig.getInstance().getBoolean("promo_enabled");
            } catch (Exception ignored) {
            }
            // Both conditions are required. For example, promo_enabled true with an empty anchor
            // shows nothing, and the anchor and chip views keep their layout visibility.
            if (promoOn && !launchAnchor.isEmpty()) {
                anchorPriceText.setText(launchAnchor);
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // are kept.
                anchorPriceText.setPaintFlags(anchorPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                anchorPriceText.setVisibility(View.VISIBLE);
                String chip = "";
                try {
                    chip = FirebaseRemoteConfig.getInstance().getString("promo_chip_text");
                } catch (Exception ignored) {
                }
                // An empty chip value falls back to the paywall_launch_price_chip resource.
                launchChipText.setText(chip.isEmpty() ? getString(R.string.paywall_launch_price_chip) : chip);
                launchChipText.setVisibility(View.VISIBLE);
            }
        }

        restoreButton.setOnClickListener(new ClickDispatcher(
                23,
                this
        ));

        // Edge-to-edge runs on API 30+ and, on older devices, only when StartupInitializer enables
        // it. The system bar update inside runs only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || StartupInitializer.isEdgeToEdgePre30Enabled(this)) {
            HashFunctions.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationDelegateUtils.updateSystemBars(getWindow());
            }
            View footerView = findViewById(R.id.paywall_footer);
            // The footer's bottom padding is read once, before the listener is installed, and
            // passed to PaddingInsetsListener along with the toolbar and the footer. A missing
            // footer gives 0.
            final int footerBottomInset = footerView != null ? footerView.getPaddingBottom() : 0;
            final View rootContent = findViewById(android.R.id.content);
            final View footerRef = footerView;
            WindowInsetsHelper.setListener(rootContent,
                    new PaddingInsetsListener(toolbar,
                            footerBottomInset,
                            footerRef
                    )
            );
            // Asks the content view for insets right away so the new listener receives them.
            InsetsDispatcher.requestInsets(findViewById(android.R.id.content));
        }

        premiumButton.setOnClickListener(new PurchaseClickListener(
                11,
                this
        ));

        // Combine the product and purchase state of the premium item
        BillingManager billing = purchaseViewModel;
        // The combined value is computed once before any source is attached. After that,
        // UnpurchasedObserver index 0 recomputes it on product changes and index 1 on purchase
        // changes.
        BooleanLiveData premiumState = new BooleanLiveData();
        // Both lookups use the "premium" key in the billing manager's maps and are cast to
        // ReadableValue.
        ReadableValue productState = (ReadableValue) billing.productLiveData.get("premium");
        ReadableValue purchaseState = (ReadableValue) billing.productFlows.get("premium");
        BillingManager.updateUnpurchasedState(premiumState, productState, purchaseState);
        premiumState.addSource(productState,
                new UnpurchasedObserver(billing, premiumState, productState, purchaseState, 0));
        premiumState.addSource(purchaseState,
                new UnpurchasedObserver(billing, premiumState, productState, purchaseState, 1));
        // Each of these observers is bound to this activity, so it stops receiving updates when
        // the activity is destroyed.
        premiumState.observe(this, new ShoppingObserver(this, 0));
        purchaseViewModel.statusMailbox.observe(this, new ShoppingObserver(this, 1));
        purchaseViewModel.premiumStateFlow().observe(this, new ShoppingObserver(this, 2));

        // The product stream is mapped with ValueMapper(3) before ShoppingObserver index 3
        // receives it.
        FlowUtils.transform(
                (ReadableValue) purchaseViewModel.productLiveData.get("premium"),
                new ValueMapper(3)
        ).observe(this, new ShoppingObserver(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the paywall directly instead of going through Back handling.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static and null-guarded, so calling it before onCreate has found the button does nothing.
     * isPremium true shows arleady_premium; false shows gate_cta_unlock_forever.
     */
    public static void updatePurchaseLabel(ShoppingActivity activity) {
        if (activity.premiumButton == null) {
            return;
        }
        activity.premiumButton.setText(activity.getString(
                activity.isPremium ? R.string.arleady_premium : R.string.gate_cta_unlock_forever));
    }
}
