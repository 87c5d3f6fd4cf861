/*
 * An Android screen for confirming a taxi booking, which puts the booking's pickup, dropoff,
 * payment, vehicle class, coupon, notes and pickup time on screen through the ConfirmBookingView
 * setters. onCreate binds every view and wraps each clickable one in a ClickListenerAdapter around
 * a screen action. Two layout passes depend on measured sizes, so they run from one-shot pre-draw
 * listeners. A requesting-drivers overlay is shown over either a blurred bitmap or a tinted
 * background; it fades only while the activity is resumed and switches at once otherwise. BlurTask
 * instances queue in blurTasks and run one at a time, and onStop cancels and empties that queue.
 */
package com.lanviren.taxi.passenger.presentation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;
import app.screens.account.BaseScreen;
import app.screens.account.LoadingDialog;
import app.screens.helper.ScreenHelper;
import app.screens.helper.ViewAnimations;

import common.util.ViewUtils;

import lib.taxi.android.util.AsyncTasks;
import lib.taxi.app.android.helper.BitmapUtils;
import lib.taxi.app.model.VehicleClass;
import lib.taxi.app.ui.route.AddressView;
import lib.taxi.app.ui.screen.BackAction;
import lib.taxi.app.ui.screen.CancelRequestAction;
import lib.taxi.app.ui.screen.ConfirmBookingAddDropoffAction;
import lib.taxi.app.ui.screen.ConfirmBookingCancelAction;
import lib.taxi.app.ui.screen.ConfirmBookingConfirmAction;
import lib.taxi.app.ui.screen.ConfirmBookingCouponAction;
import lib.taxi.app.ui.screen.ConfirmBookingDropoffAction;
import lib.taxi.app.ui.screen.ConfirmBookingNotesAction;
import lib.taxi.app.ui.screen.ConfirmBookingPaymentMethodsAction;
import lib.taxi.app.ui.screen.ConfirmBookingPickupTimeAction;
import lib.taxi.app.ui.screen.ConfirmBookingRootLayoutListener;
import lib.taxi.app.ui.screen.ConfirmBookingTouchBlocker;
import lib.taxi.app.ui.screen.ConfirmBookingVehicleClassAction;
import lib.taxi.app.ui.view.ConfirmBookingView;
import lib.taxi.base.level.LogLevel;
import lib.taxi.base.log.DefaultLogger;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.listener.ClickListenerAdapter;

import com.lanviren.taxi.passenger.widget.route.ConfirmBookingAndroidAddressView;

import java.util.LinkedList;

/**
 * Acts as the activity and as the view, so the presenter side drives it only through the
 * ConfirmBookingView methods. User input comes back as action objects handed to the screen's
 * listeners.
 */
public class PassengerConfirmBookingActivity extends BaseScreen<PassengerModel, PassengerState, ConfirmBookingView.Listener> implements ConfirmBookingView {
    public static final int DEFAULT_STATE = 0;

    /**
     * Created in onCreate as non-cancelable, so only setBookingDialogShown(false) dismisses it.
     */
    public LoadingDialog bookingDialog;

    public View rootView;

    public LinearLayout paymentMethodsLayout;

    public TextView paymentMethodsText, addDropoffButton, notesText, tripInfo;

    public ImageView paymentMethodsIcon, vehicleClassImage, requestingDriversImage, requestingDriversPreloader;

    public TextView vehicleClassSubName, vehicleClassName, pickupTimeText, couponTitle, requestingDriversText;

    public Button confirmButton;

    public ConfirmBookingAndroidAddressView pickupAddress, dropoffAddress;

    public LinearLayout pickupTimeLayout, couponLayout;

    public TextView couponDiscount, couponCurrency;

    public View requestingDriversContainer;

    public ViewGroup optionButtonsContainer;

    /**
     * Blurs one bitmap off the main thread and, when done, hands the queue on to the next waiting
     * task. Each task runs at most once, and only the task at the head of blurTasks is started by
     * the chain in onTaskFinished.
     */
    public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public final Bitmap sourceBitmap;

        /**
         * Guards start so the same task is never passed to AsyncTasks.execute twice; an AsyncTask
         * instance can execute only once.
         */
        public boolean started;

        public BlurTask(Bitmap sourceBitmap) {
            this.sourceBitmap = sourceBitmap;
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // params[0] is the sourceBitmap that start passes in; the input bitmap itself is left
            // unchanged.
            Bitmap bitmap = params[0];
            Bitmap blurred;
            RenderScript script = null;
            ScriptIntrinsicBlur blur = null;
            Allocation input = null, output = null;
            try {
                // A mutable copy receives the blurred pixels, because copyTo needs a writable
                // target bitmap of the same size and config.
                blurred = bitmap.copy(bitmap.getConfig(), true);
                script = RenderScript.create(PassengerConfirmBookingActivity.this);
                blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                input = Allocation.createFromBitmap(script, bitmap,
                        Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                output = Allocation.createTyped(script, input.getType());
                // Radius 4 px; the fallback below uses the same value, so both paths blur by a
                // similar amount.
                blur.setRadius(4.0F);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurred);
            } catch (Exception e) {
                BitmapUtils.logger.log(LogLevel.ERROR, e,
                        builder -> DefaultLogger.format("Render Script not supported on this device. use another impl. ", new Object[0],
                                builder));
                // A null result marks failure, and the return statement then switches to the
                // fallback; a partly written copy is thrown away.
                blurred = null;
            } finally {
                // Runs on success and on failure, so RenderScript resources are freed each time;
                // each null check covers an exception thrown before that object was created.
                if (script != null) {
                    script.destroy();
                }
                if (blur != null) {
                    blur.destroy();
                }
                if (input != null) {
                    input.destroy();
                }
                if (output != null) {
                    output.destroy();
                }
            }
            // Fall back to the non-RenderScript blur when RenderScript failed
            return blurred == null ? BitmapUtils.blur(bitmap, 4) : blurred;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Stored so setRequestingDrivers can later pick the blurred overlay instead of the
            // tinted one; the result is also shown at once if the image view is already bound.
            PassengerConfirmBookingActivity.this.blurredBitmap = result;
            if (requestingDriversImage != null) {
                requestingDriversImage.setImageBitmap(result);
            }
            onTaskFinished();
        }

        public void start() {
            if (!started) {
                started = true;
                AsyncTasks.execute(this, "BlurTask", new Bitmap[]{sourceBitmap});
            }
        }

        @Override
        public void onCancelled() {
            // A cancelled task still calls onTaskFinished so the queue moves on; after onStop has
            // cleared the list, remove returns false and nothing new starts.
            super.onCancelled();
            onTaskFinished();
        }

        /**
         * Only the task that was in the list advances the queue. The next task is peeked, not
         * removed, so it stays at the head until its own finish removes it. Example: with [A, B],
         * A finishes, B becomes the head and starts, and when B finishes the list is empty.
         */
        public final void onTaskFinished() {
            if (blurTasks.remove(this)) {
                BlurTask nextTask = blurTasks.peekFirst();
                if (nextTask != null) {
                    nextTask.start();
                }
            }
        }
    }

    /**
     * Null until a BlurTask completes; setRequestingDrivers branches on it.
     */
    public Bitmap blurredBitmap;

    /**
     * FIFO queue of blur tasks; the head is the one running or next to run. It is read and changed
     * on the main thread, in onPostExecute, onCancelled and onStop.
     */
    public LinkedList<BlurTask> blurTasks = new LinkedList<>();

    /**
     * True only between onResume and onPause; it decides whether overlay changes animate or apply
     * at once.
     */
    public boolean resumed;

    /**
     * Last value given to setRequestingDrivers; this class only writes it.
     */
    public boolean requestingDrivers;

    /**
     * Loaded once in onCreate and reused each time the overlay is shown; clearAnimation stops it
     * when the overlay is hidden.
     */
    public Animation preloaderAnimation;

    @Override
    public void setPaymentMethod(String text) {
        paymentMethodsText.setText(text);
        // A null text leaves the view INVISIBLE rather than GONE, so the payment row keeps its
        // size and the coupon offset computed from paymentMethodsLayout's width stays valid.
        paymentMethodsText.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public AddressView getPickupAddress() {
        return pickupAddress;
    }

    @Override
    public AddressView getDropoffAddress() {
        return dropoffAddress;
    }

    @Override
    public void setNotes(String notes, boolean setHint) {
        notesText.setText(notes);
        // With setHint the text drops the underline and gets a leading plus icon with padding;
        // without it the underline comes back and icon and padding are set to none. Each call
        // resets all four properties, so switching back and forth leaves nothing stale.
        notesText.setBackground(setHint ? null : getResources().getDrawable(R.drawable.underline_background));
        notesText.setCompoundDrawablesWithIntrinsicBounds(setHint ? R.drawable.ic_add_plus : 0, 0, 0, 0);
        notesText.setCompoundDrawablePadding(setHint ? getResources().getDimensionPixelSize(R.dimen.inline_drawable_padding) : 0);
        ViewUtils.setTextAppearance(this, notesText, setHint ? R.style.style_text_highlight : R.style.style_text_hint_large_font_light);
    }

    @Override
    public void setAddDropoffVisible(boolean visible) {
        addDropoffButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPickupTime(String text) {
        pickupTimeText.setText(text);
    }

    @Override
    public void setPickupTimeVisible(boolean visible) {
        pickupTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    @Override
    public void setVehicleClassVisible(boolean visible) {
        // Name, sub-name and image are toggled together; setVehicleClass later hides the sub-name
        // again when it receives a null sub-name.
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        vehicleClassName.setVisibility(visibility);
        vehicleClassSubName.setVisibility(visibility);
        vehicleClassImage.setVisibility(visibility);
    }

    @Override
    public void setVehicleClass(String name, String subName, VehicleClass vehicleClass) {
        vehicleClassName.setText(name);
        vehicleClassSubName.setText(subName);
        // A null sub-name hides the line completely (GONE), so it takes no space under the class
        // name.
        vehicleClassSubName.setVisibility(subName != null ? View.VISIBLE : View.GONE);

        int iconResId;
        // vehicleClass must not be null.
        switch (vehicleClass) {
            case ECONOMY:
                iconResId = R.drawable.ic_option_vc_economy_a;
                break;
            case CLASSIC:
                iconResId = R.drawable.ic_option_vc_classic_a;
                break;
            case BUSINESS:
                iconResId = R.drawable.ic_option_vc_business_a;
                break;
            case LUXURY:
                iconResId = R.drawable.ic_option_vc_luxury_a;
                break;
            case RICKSHAW:
                iconResId = R.drawable.ic_option_vc_rickshaw_a;
                break;
            case MOTO:
                iconResId = R.drawable.ic_option_vc_moto_a;
                break;
            case TESLA:
                iconResId = R.drawable.ic_option_vc_tesla_a;
                break;
            case TOWNCAR:
                iconResId = R.drawable.ic_option_vc_towncar_a;
                break;
            case BLACKCAB:
                iconResId = R.drawable.ic_option_vc_blackcab_a;
                break;
            case SUV:
                iconResId = R.drawable.ic_option_vc_suv_a;
                break;
            case MINIVAN:
                iconResId = R.drawable.ic_option_vc_minivan_a;
                break;
            case VAN:
                iconResId = R.drawable.ic_option_vc_van_a;
                break;
            case BUS:
                iconResId = R.drawable.ic_option_vc_bus_a;
                break;
            case LIMOUSINE:
                iconResId = R.drawable.ic_option_vc_limousine_a;
                break;
            case HELI:
                iconResId = R.drawable.ic_option_vc_heli_a;
                break;
            case SPEEDBOAT:
                iconResId = R.drawable.ic_option_vc_speedboat_a;
                break;
            case YACHT:
                iconResId = R.drawable.ic_option_vc_yacht_a;
                break;
            case MIDDLE_TOW_TRUCK:
                iconResId = R.drawable.ic_option_vc_middle_tow_truck_a;
                break;
            case AMBULANCE:
                iconResId = R.drawable.ic_option_vc_ambulance_a;
                break;
            case PARATRANSIT:
                iconResId = R.drawable.ic_option_vc_paratransit_a;
                break;
            case DELIVERY_TRUCK:
                iconResId = R.drawable.ic_option_vc_delivery_truck_a;
                break;
            case MOTOXL:
                iconResId = R.drawable.ic_option_vc_motoxl_a;
                break;
            case COURIER:
                iconResId = R.drawable.ic_option_vc_courier_a;
                break;
            case PEDICAB:
                iconResId = R.drawable.ic_option_vc_pedicab_a;
                break;
            case SMALL_TOW_TRUCK:
                iconResId = R.drawable.ic_option_vc_small_tow_truck_a;
                break;
            case LARGE_TOW_TRUCK:
                iconResId = R.drawable.ic_option_vc_large_tow_truck_a;
                break;
            case ELECTRIC_VEHICLE:
                iconResId = R.drawable.ic_option_vc_electric_vehicle_a;
                break;
            case GIRL_DRIVER:
                iconResId = R.drawable.ic_option_vc_girl_driver_a;
                break;
            case RORMORK:
                iconResId = R.drawable.ic_option_vc_rormork_a;
                break;
            case TESLA_MODEL_X:
                iconResId = R.drawable.ic_option_vc_tesla_model_x_a;
                break;
            case TESLA_MODEL_3:
                iconResId = R.drawable.ic_option_vc_tesla_model_3_a;
                break;
            case PICKUP_TRUCK:
                iconResId = R.drawable.ic_option_vc_pickup_truck_a;
                break;
            case MICRO_BUS:
                iconResId = R.drawable.ic_option_vc_micro_bus_a;
                break;
            case EXCEPTIONAL:
                iconResId = R.drawable.ic_option_vc_exceptional_a;
                break;
            case MERCEDES_MAYBACH:
                iconResId = R.drawable.ic_option_vc_mercedes_maybach_a;
                break;
            case MERCEDES_V_CLASS:
                iconResId = R.drawable.ic_option_vc_mercedes_v_class_a;
                break;
            case AIRPORT_TRANSFER:
                iconResId = R.drawable.ic_option_vc_airport_transfer_a;
                break;
            case HANDYMAN:
                iconResId = R.drawable.ic_option_vc_handyman_a;
                break;
            case PLUMBER:
                iconResId = R.drawable.ic_option_vc_plumber_a;
                break;
            case ELECTRICIAN:
                iconResId = R.drawable.ic_option_vc_electrician_a;
                break;
            case LOCKSMITHS:
                iconResId = R.drawable.ic_option_vc_locksmiths_a;
                break;
            case DOCTOR:
                iconResId = R.drawable.ic_option_vc_doctor_a;
                break;
            case NURSE:
                iconResId = R.drawable.ic_option_vc_nurse_a;
                break;
            case MAID:
                iconResId = R.drawable.ic_option_vc_maid_a;
                break;
            case BABYSITTER:
                iconResId = R.drawable.ic_option_vc_babysitter_a;
                break;
            case LAWYER:
                iconResId = R.drawable.ic_option_vc_lawyer_a;
                break;
            case INSURANCE_INSPECTOR:
                iconResId = R.drawable.ic_option_vc_insurance_inspector_a;
                break;
            case CLAIMS_ADJUSTER:
                iconResId = R.drawable.ic_option_vc_claims_adjuster_a;
                break;
            // Classes without an icon of their own reuse the business icon.
            default:
                iconResId = R.drawable.ic_option_vc_business_a;
                break;
        }

        Drawable icon = ContextCompat.getDrawable(this, iconResId);
        ShapeDrawable overlayIcon = new ShapeDrawable(new OvalShape());
        overlayIcon.getPaint().setColor(ContextCompat.getColor(this, R.color.blank_button_pressed_background));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{icon, overlayIcon});
        // A StateListDrawable uses the first state that matches, and a pressed view is also
        // enabled, so the pressed layer (icon under a pressed-colored oval) must be added before
        // the plain enabled icon; in the other order the pressed look would never appear.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        background.addState(new int[]{android.R.attr.state_enabled}, icon);
        vehicleClassImage.setImageDrawable(background);
        // Re-runs the coupon and option-button placement with the views' current measured sizes
        // after the vehicle class content has changed.
        layoutCouponAndButtons();
    }

    @Override
    public void setCoupon(boolean visible, String value, String currency) {
        couponLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // One-shot listener: it removes itself, then places the coupon once the new visibility has
        // been measured. Returning false skips the frame that would still show the old margins,
        // and the next frame draws after requestLayout.
        couponLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                couponLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                layoutCouponAndButtons();
                return false;
            }
        });
        if (visible) {
            Drawable background;
            // Both null means no coupon is applied, which shows the not-applied background and
            // title and hides the amount and currency. Any other combination uses the applied
            // style; for example, value "10" with currency null shows "10" alone. When visible is
            // false, the texts and background keep their last values.
            if ((value == null) && (currency == null)) {
                background = ContextCompat.getDrawable(this, R.drawable.confirm_booking_coupon_not_applied_background);
                couponTitle.setText(R.string.ConfirmBooking_Coupon_Title_NotApplied);
                couponDiscount.setVisibility(View.GONE);
                couponCurrency.setVisibility(View.GONE);
            } else {
                background = ContextCompat.getDrawable(this, R.drawable.coupon_round_view_background);
                couponTitle.setText(R.string.General_CouponRoundView_Title);
                couponDiscount.setText(value);
                couponDiscount.setVisibility(View.VISIBLE);
                couponCurrency.setText(currency);
                couponCurrency.setVisibility(currency == null ? View.GONE : View.VISIBLE);
            }
            couponLayout.setBackground(background);
        }
    }

    // Places the coupon badge over the payment method icon and moves the option buttons below it
    public final void layoutCouponAndButtons() {
        // Sizes come from getWidth and getHeight, which are 0 before the first layout, so this is
        // meant to run after measurement, as the pre-draw listener in setCoupon does. When the
        // coupon is GONE only the buttons' top margin is reset; the coupon's left margin is kept.
        if (couponLayout.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams optionButtonsContainerLayoutParams = (ViewGroup.MarginLayoutParams) optionButtonsContainer.getLayoutParams();
            optionButtonsContainerLayoutParams.topMargin = 0;
        } else {
            int iconWidthPixels = paymentMethodsIcon.getWidth();
            int couponHeightPixels = couponLayout.getHeight();
            int couponWidthPixels = couponLayout.getWidth();
            int paymentMethodsLayoutWidth = paymentMethodsLayout.getWidth();

            ViewGroup.MarginLayoutParams couponLayoutLayoutParams = (ViewGroup.MarginLayoutParams) couponLayout.getLayoutParams();
            // Centers of the icon and the payment row are added, then 45% of the coupon's width is
            // taken off, so the badge sits a little right of center. Example: icon 48, row 200,
            // coupon 100 gives 24 - 45 + 100 = 79 px. The halves use integer division, so an icon
            // of 49 still gives 24.
            couponLayoutLayoutParams.leftMargin = (int) ((iconWidthPixels / 2) - (0.45d * couponWidthPixels) + (paymentMethodsLayoutWidth / 2));

            ViewGroup.MarginLayoutParams optionButtonsContainerLayoutParams = (ViewGroup.MarginLayoutParams) optionButtonsContainer.getLayoutParams();
            // Pushes the option buttons down by 55% of the coupon's height so the badge overlaps
            // them only slightly; a coupon 80 px tall gives a 44 px margin.
            optionButtonsContainerLayoutParams.topMargin = (int) (couponHeightPixels * 0.55d);
        }
        // One requestLayout call here also covers the coupon margin changed above, since a layout
        // pass goes up to the shared parent and measures the children again.
        optionButtonsContainer.requestLayout();
    }

    @Override
    public void setTripInfo(String msg) {
        tripInfo.setText(msg);
        // A null message leaves the view INVISIBLE, keeping its space in the layout as
        // setPaymentMethod does.
        tripInfo.setVisibility(msg != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops binding if the screen is already finishing after the base setup, so no views or
        // listeners are attached to a dying activity.
        if (isFinishing()) {
            return;
        }
        ScreenHelper.setContentLayout(this, R.layout.confirm_booking);
        ScreenHelper.initToolbar(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rootView = findViewById(R.id.confirm_booking_root_view);
        // Keeps a drawing cache of the whole confirm form, so a rendered bitmap of it can be read
        // back through getDrawingCache.
        rootView.setDrawingCacheEnabled(true);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ConfirmBookingRootLayoutListener(this));

        confirmButton = findViewById(R.id.confirm_booking_confirm_button);
        confirmButton.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingConfirmAction(this)));

        pickupAddress = findViewById(R.id.confirm_booking_pickup_address);
        dropoffAddress = findViewById(R.id.confirm_booking_dropoff_address);

        // Only the address line inside the dropoff view opens the dropoff action, not the whole
        // address view.
        View addressLineLayout = dropoffAddress.findViewById(R.id.confirm_booking_address_line);
        addressLineLayout.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingDropoffAction(this)));

        optionButtonsContainer = findViewById(R.id.confirm_booking_option_buttons_container);

        paymentMethodsLayout = findViewById(R.id.confirm_booking_payment_methods);
        paymentMethodsText = paymentMethodsLayout.findViewById(R.id.confirm_booking_payment_methods_text);
        paymentMethodsIcon = paymentMethodsLayout.findViewById(R.id.confirm_booking_payment_methods_icon);
        paymentMethodsLayout.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingPaymentMethodsAction(this)));

        ViewGroup vehicleClass = findViewById(R.id.confirm_booking_vehicle_class);
        vehicleClassImage = findViewById(R.id.confirm_booking_vehicle_class_image_view);
        vehicleClassName = vehicleClass.findViewById(R.id.confirm_booking_vehicle_class_name);
        vehicleClassSubName = vehicleClass.findViewById(R.id.confirm_booking_vehicle_class_sub_name);

        vehicleClass.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingVehicleClassAction(this)));

        couponLayout = findViewById(R.id.confirm_booking_coupon);
        couponTitle = couponLayout.findViewById(R.id.coupon_round_view_title);
        couponDiscount = couponLayout.findViewById(R.id.coupon_round_view_discount);
        couponCurrency = couponLayout.findViewById(R.id.coupon_round_view_currency);

        couponLayout.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingCouponAction(this)));

        pickupTimeLayout = findViewById(R.id.confirm_booking_pickup_time);
        pickupTimeText = pickupTimeLayout.findViewById(R.id.confirm_booking_pickup_time_text);
        pickupTimeLayout.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingPickupTimeAction(this)));

        addDropoffButton = findViewById(R.id.confirm_booking_add_dropoff);
        addDropoffButton.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingAddDropoffAction(this)));

        notesText = findViewById(R.id.confirm_booking_notes);
        notesText.setOnClickListener(new ClickListenerAdapter(new ConfirmBookingNotesAction(this)));

        tripInfo = findViewById(R.id.confirm_booking_trip_info);

        bookingDialog = new LoadingDialog(this);
        // A booking in progress cannot be dismissed with back or an outside touch; only
        // setBookingDialogShown(false) closes it.
        bookingDialog.setCancelable(false);

        requestingDriversContainer = findViewById(R.id.confirm_booking_requesting_drivers_container);
        // The overlay has its own toolbar. Its navigation icon is removed and a visible cancel
        // button takes its place, so leaving the overlay goes through ConfirmBookingCancelAction.
        Toolbar toolbar = requestingDriversContainer.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);

        TextView cancelToolbarButton = toolbar.findViewById(R.id.toolbar_cancel);
        cancelToolbarButton.setVisibility(View.VISIBLE);
        cancelToolbarButton.setOnClickListener(new ClickListenerAdapter(
                new ConfirmBookingCancelAction(this)));
        requestingDriversImage = findViewById(R.id.confirm_booking_requesting_drivers);
        requestingDriversPreloader = findViewById(R.id.confirm_booking_requesting_drivers_preloader);
        requestingDriversText = findViewById(R.id.confirm_booking_requesting_drivers_text);

        preloaderAnimation = AnimationUtils.loadAnimation(this, R.anim.requesting_driver_preloader_anim);

        View expander = findViewById(R.id.confirm_booking_bottom_expander);
        // One-shot check after the first measurement. If the weighted bottom spacer grew taller
        // than view_separate_space, it is fixed to that height with weight 0, and the frame is
        // skipped so the content does not jump. Example: a 300 px spacer with a 16 px space
        // becomes 16 px. A spacer that is already small enough is drawn as it is.
        expander.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                expander.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = expander.getHeight();
                int viewSeparateSpace = getResources().getDimensionPixelSize(R.dimen.view_separate_space);

                if (height > viewSeparateSpace) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expander.getLayoutParams();
                    layoutParams.height = viewSeparateSpace;
                    layoutParams.weight = 0;
                    expander.requestLayout();
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setRequestingDrivers(boolean requestingDriver, String status) {
        requestingDrivers = requestingDriver;
        if (requestingDriver) {
            // With a blur ready the overlay shows it. Otherwise a tinted color is used, the form
            // is disabled, and the touch blocker keeps touches on the image from reaching the form
            // below.
            if (blurredBitmap != null) {
                requestingDriversImage.setImageBitmap(blurredBitmap);
            } else {
                requestingDriversImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.confirm_booking_requesting_drivers_background_blur));
                rootView.setEnabled(false);
                requestingDriversImage.setOnTouchListener(ConfirmBookingTouchBlocker.INSTANCE);
            }

            requestingDriversPreloader.startAnimation(preloaderAnimation);

            // When not resumed the state changes at once, with no animation. The form is hidden
            // only in the blurred case, because the blurred image already shows its look; under
            // the tint it stays visible behind the overlay.
            if (!resumed) {
                if (blurredBitmap != null) {
                    rootView.setVisibility(View.INVISIBLE);
                }
                requestingDriversContainer.setVisibility(View.VISIBLE);
                requestingDriversText.setText(status);
                return;
            }

            // Resumed and blurred: the overlay fades in while the form fades out, using the same
            // duration. Without a blur, the overlay and the tinted image fade in over the form,
            // which stays visible.
            if (blurredBitmap != null) {
                ViewAnimations.animateShow(PassengerConfirmBookingActivity.this,
                        requestingDriversContainer,
                        getResources().getInteger(R.integer.fade_animation_duration), true);
                ViewAnimations.animateHide(PassengerConfirmBookingActivity.this,
                        rootView,
                        getResources().getInteger(R.integer.fade_animation_duration),
                        View.INVISIBLE, true);
            } else {
                ViewAnimations.animateShow(PassengerConfirmBookingActivity.this, requestingDriversContainer,
                        getResources().getInteger(R.integer.fade_animation_duration), true);
                ViewAnimations.animateShow(PassengerConfirmBookingActivity.this,
                        requestingDriversImage,
                        getResources().getInteger(R.integer.fade_animation_duration), true);
            }
            requestingDriversText.setText(status);
        } else {
            // Hiding the overlay first stops the preloader animation, whether or not the activity
            // is resumed.
            requestingDriversPreloader.clearAnimation();

            // Not resumed: the form is made visible and the overlay hidden right away, skipping
            // the fades.
            if (!resumed) {
                rootView.setVisibility(View.VISIBLE);
                requestingDriversContainer.setVisibility(View.INVISIBLE);
                requestingDriversText.setText(status);
                return;
            }

            ViewAnimations.animateShow(this, rootView, getResources().getInteger(R.integer.fade_animation_duration), true);
            ViewAnimations.animateHide(this, requestingDriversContainer, getResources().getInteger(R.integer.fade_animation_duration), View.INVISIBLE, true);
            requestingDriversText.setText(status);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow is reported as the same BackAction as the back key, rather
            // than finishing the activity directly.
            notifyCallback(BackAction.INSTANCE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the requesting-drivers overlay is visible, back means cancelling the request, not
        // going back. The default back handling is never called, so with no callback the press
        // does nothing.
        if (hasCallback()) {
            notifyCallback(requestingDriversContainer.getVisibility() == View.VISIBLE ? CancelRequestAction.INSTANCE : BackAction.INSTANCE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void setBookingDialogShown(boolean shown) {
        if (shown) {
            // showFor receives the activity so the dialog is shown within this screen.
            bookingDialog.showFor(this);
        } else {
            bookingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        // Each queued task is cancelled with interrupt allowed, then the list is emptied. Their
        // later onCancelled calls find nothing to remove, so no further task starts after the
        // screen stops.
        for (BlurTask blurTask : blurTasks) {
            blurTask.cancel(true);
        }
        blurTasks.clear();
        super.onStop();
    }
}
