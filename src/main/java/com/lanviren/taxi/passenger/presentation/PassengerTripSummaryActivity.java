/*
 * Builds the passenger's end-of-trip summary screen: onCreate inflates the trip_summary layout,
 * wraps its views in widget objects and stores them in fields. The TripSummaryView getters hand
 * those widgets to the TripSummaryDelegate made in createDelegate, so onCreate must finish before
 * any getter is used. The isStarted flag, set in onStart and cleared in onStop, decides whether
 * the two summary containers animate when shown or hidden or switch at once. Back navigation is
 * turned off both in the toolbar and in onBackPressed. Two inner classes adapt the total-info
 * arrow and the rating bar to the widget interfaces.
 */
package com.lanviren.taxi.passenger.presentation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.data.delegate.ScreenDelegate;
import app.data.fee.FeeItem;
import app.passenger.handler.RatingChangeListener;
import app.passenger.handler.TotalInfoClickHandler;
import app.passenger.model.PassengerModel;
import app.passenger.model.PassengerState;
import app.passenger.view.summary.TripSummaryView;
import app.screens.DpUtils;
import app.screens.account.BaseScreen;
import app.screens.account.fees.FeeAdapter;
import app.screens.account.summary.TripSummaryDelegate;
import app.screens.helper.ScreenHelper;
import app.screens.helper.ViewAnimations;

import base.ui.section.SectionWidget;
import base.ui.section.list.item.ListItem;
import base.ui.view.InputView;
import base.ui.view.ItemListView;
import base.ui.view.LabelView;
import base.ui.view.StyledLabelView;
import base.ui.view.ToolbarElement;
import base.ui.view.ToolbarHelper;

import com.lanviren.taxi.android.presentation.widget.AlphaChangeLinearLayout;
import com.lanviren.taxi.passenger.presentation.widget.TwoSectionContainerWidget;

import common.util.ViewUtils;

import domain.ItemKey;

import java.util.function.Consumer;

import lk.com.tuktuk.hailing.client.R;

import widgets.android.listener.ClickListenerAdapter;
import widgets.android.view.StyledTextWidget;
import widgets.android.view.TextButtonBinder;
import widgets.android.view.TextWidget;
import widgets.android.view.ToggleWidget;
import widgets.android.view.ToolbarProgress;
import widgets.android.view.recycler.FadinRecyclerWidget;

public class PassengerTripSummaryActivity extends BaseScreen<PassengerModel, PassengerState, Object>
    implements TripSummaryView {

  public TextWidget<TextView> totalInfoCost;
  public TotalInfoArrowToggle totalInfoArrow;

  public ToolbarProgress generalSummaryContainer;
  public TextWidget<TextView> durationAndDistance;
  public TextWidget<TextView> discountText;

  public ToolbarProgress detailedSummaryContainer;
  public TwoSectionContainerWidget pickupWaypoint;
  public TwoSectionContainerWidget dropoffWaypoint;
  public TwoSectionContainerWidget driverInfoWidget;
  public TwoSectionContainerWidget vehicleClassWidget;
  public TextWidget<TextView> distanceWidget;
  public TextWidget<TextView> durationWidget;
  public TextWidget<TextView> tripCostWidget;
  public TextWidget<TextView> extraCostWidget;
  public TextWidget<TextView> discountWidget;
  public TextWidget<TextView> tipsWidget;
  public ItemListView<ListItem<FeeItem, ItemKey>> feesList;
  public StyledTextWidget<TextView> paymentWidget;
  public ToolbarProgress paymentProgress;
  public StyledTextWidget<TextView> toolbarTitle;
  public TextButtonBinder<View> paymentText;
  public TextButtonBinder<LinearLayout> payWithCard;
  public TextWidget<TextView> payWithCardHint;
  public TextWidget<TextView> payDirectlyToDriver;
  public TextButtonBinder<Button> rateButton;
  /**
   * True only between onStart and onStop. Visibility changes made before the first onStart, such
   * as the delegate's first binding, are applied instantly instead of animated.
   */
  public boolean isStarted;
  public InputView<Float> ratingWidget;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The content layout must be set before every findViewById below, including the one inside the
    // TotalInfoArrowToggle constructor; lookups made earlier would return null.
    ScreenHelper.setContentLayout(this, R.layout.trip_summary);
    ScreenHelper.initToolbar(this);
    ScreenHelper.setBackEnabled(this, false);

    totalInfoCost = new TextWidget<>(this, R.id.trip_summary_total_info_cost);
    totalInfoArrow = new TotalInfoArrowToggle();
    {//generalSummaryContainer
      // When started, this fades the container in or out over confirm_booking_animation_duration,
      // and hiding ends at INVISIBLE so the space stays reserved. When not started, visibility is
      // set directly with the same INVISIBLE rule.
      generalSummaryContainer = new ToolbarProgress(this, R.id.trip_summary_general_summary_container) {

        @Override
        public void setVisible(boolean visible) {
          if (isStarted) {
            int duration = getResources().getInteger(
                R.integer.confirm_booking_animation_duration);
            if (visible) {
              ViewAnimations.animateShow(PassengerTripSummaryActivity.this, view, duration, true);
            } else {
              ViewAnimations.animateHide(PassengerTripSummaryActivity.this, view, duration, View.INVISIBLE, true);
            }
          } else {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
          }
        }
      };

      durationAndDistance = new TextWidget<>(this,
          R.id.trip_summary_general_summary_duration_and_distance);
      discountText = new TextWidget<>(this,
          R.id.trip_summary_general_summary_discount);

      LinearLayout totalInfo = findViewById(R.id.trip_summary_total_info);
      // A tap anywhere on the total-info row goes to TotalInfoClickHandler, which receives this
      // activity.
      totalInfo.setOnClickListener(new ClickListenerAdapter(new TotalInfoClickHandler(this)));
    }
    {//detailedSummaryContainer
      // The waypoint and section widgets below are looked up inside this container's view, while
      // the labeled texts and the payment widgets are resolved through the activity.
      View view = findViewById(R.id.trip_summary_detailed_summary_container);

      detailedSummaryContainer = new ToolbarProgress<View>(view) {

        @Override
        public void setVisible(boolean visible) {
          if (isStarted) {
            int duration = getResources().getInteger(
                R.integer.confirm_booking_animation_duration);
            if (visible) {
              // Unlike the general summary, this container expands and collapses rather than
              // fading. Outside the started state it only toggles visibility through ViewUtils.
              ViewAnimations.animateExpand(view, duration);
            } else {
              ViewAnimations.animateCollapse(view, duration);
            }
          } else {
            ViewUtils.setVisible(view, visible);
          }
        }
      };

      pickupWaypoint = view.findViewById(R.id.trip_summary_pickup_waypoint);
      dropoffWaypoint = view.findViewById(R.id.trip_summary_dropoff_waypoint);

      driverInfoWidget = view.findViewById(R.id.trip_summary_driver_info_widget);
      vehicleClassWidget = view.findViewById(R.id.trip_summary_vehicle_class_widget);

      distanceWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_distance_widget,
          R.string.TripSummary_Distance);

      durationWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_duration_widget,
          R.string.TripSummary_Duration);

      tripCostWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_trip_cost_widget,
          R.string.General_TripCost);

      extraCostWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_extra_cost_widget,
          R.string.General_ExtraCost);

      discountWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_discount_widget,
          R.string.General_Discount);

      tipsWidget = DpUtils.createLabeledText(this,
          R.id.trip_summary_tips_widget,
          R.string.General_Tips);

      RecyclerView feeList = view.findViewById(R.id.trip_summary_fees_recycler);
      // The fee rows are shown in a vertical RecyclerView backed by a new FeeAdapter and exposed
      // through getFees.
      feesList = new FadinRecyclerWidget<>(feeList,
          new FeeAdapter(),
          RecyclerView.VERTICAL,
          false,
          null);

      // DEFAULT and SUCCESS share the plain text style and only ERROR switches to the error style.
      // Any other state yields 0. Hiding keeps the layout slot by using INVISIBLE instead of GONE.
      paymentWidget = new StyledTextWidget<TextView>(this, R.id.trip_summary_payment) {

        @StyleRes
        @Override
        public int getStyleRes(StyledLabelView.State state) {
          switch (state) {
            case DEFAULT:
              return R.style.style_text;
            case SUCCESS:
              return R.style.style_text;
            case ERROR:
              return R.style.style_text_error;
            default:
              return 0;
          }
        }

        @Override
        public void setVisible(boolean visible) {
          view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
      };
      paymentProgress = new ToolbarProgress<TextView>(this, R.id.trip_summary_payment_progress);

      // The title view is searched inside the toolbar that initToolbar set up, so the toolbar
      // layout must contain toolbar_title.
      Toolbar toolbar = findViewById(R.id.toolbar);
      TextView title = toolbar.findViewById(R.id.toolbar_title);

      // The page title follows the state with its own styles: DEFAULT gives the page-title style,
      // SUCCESS the success variant and ERROR the error variant.
      toolbarTitle = new StyledTextWidget<TextView>(this, title) {

        @StyleRes @Override
        public int getStyleRes(StyledLabelView.State state) {
          switch (state) {
            case DEFAULT:
              return R.style.style_text_page_title;
            case SUCCESS:
              return R.style.style_text_page_title_success;
            case ERROR:
              return R.style.style_text_page_title_error;
            default:
              return 0;
          }
        }
      };

      paymentText = new TextButtonBinder<>(this, R.id.trip_summary_payment_text);
      // The root here is a LinearLayout, so setValue writes to the inner text view instead. That
      // field is assigned by an instance initializer, which Java runs only after the
      // TextButtonBinder constructor has returned.
      payWithCard = new TextButtonBinder<LinearLayout>(this, R.id.trip_summary_pay_with_card) {

        public TextView text = view.findViewById(R.id.trip_summary_pay_with_card_text);

        @Override
        public void setValue(String value) {
          text.setText(value);
        }
      };
      payWithCardHint = new TextWidget<>(this, R.id.trip_summary_pay_with_card_hint);
      payDirectlyToDriver = new TextWidget<>(this,
          R.id.trip_summary_pay_directly_to_driver);

      // Hiding the rate button uses INVISIBLE so the views around it do not shift.
      rateButton = new TextButtonBinder<Button>(this, R.id.trip_summary_button_rate) {

        @Override
        public void setVisible(boolean visible) {
          view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
      };
      // The bottom spacer id is passed along with the rating views so that RatingWidget can show
      // the spacer whenever the rating is hidden.
      ratingWidget = new RatingWidget(R.id.trip_summary_rating_container,
          R.id.trip_summary_rating_bar,
          R.id.trip_summary_bottom_separate_space);
    }
  }

  @Override
  public void onBackPressed() {
    // Back navigation is disabled on this screen.
  }

  @Override
  public void onStart() {
    super.onStart();
    // Set after super.onStart so that later visibility changes animate.
    isStarted = true;
  }

  @Override
  public void onStop() {
    super.onStop();
    // Cleared so that updates made while the screen is stopped apply without animation.
    isStarted = false;
  }

  @Override
  public ToggleWidget getTotalInfoArrow() {
    return totalInfoArrow;
  }

  @Override
  public LabelView getTotalCost() {
    return totalInfoCost;
  }

  @Override
  public ToolbarHelper getGeneralSummary() {
    return generalSummaryContainer;
  }

  @Override
  public ToolbarHelper getDetailedSummary() {
    return detailedSummaryContainer;
  }

  @Override
  public LabelView getDurationAndDistance() {
    return durationAndDistance;
  }

  @Override
  public LabelView getSummaryDiscount() {
    return discountText;
  }

  @Override
  public SectionWidget getPickupWaypoint() {
    return pickupWaypoint;
  }

  @Override
  public SectionWidget getDropoffWaypoint() {
    return dropoffWaypoint;
  }

  @Override
  public SectionWidget getDriverInfo() {
    return driverInfoWidget;
  }

  @Override
  public SectionWidget getVehicleClass() {
    return vehicleClassWidget;
  }

  @Override
  public LabelView getDistance() {
    return distanceWidget;
  }

  @Override
  public LabelView getDuration() {
    return durationWidget;
  }

  @Override
  public LabelView getTripCost() {
    return tripCostWidget;
  }

  @Override
  public LabelView getExtraCost() {
    return extraCostWidget;
  }

  @Override
  public LabelView getDiscount() {
    return discountWidget;
  }

  @Override
  public ItemListView<ListItem<FeeItem, ItemKey>> getFees() {
    return feesList;
  }

  @Override
  public LabelView getTips() {
    return tipsWidget;
  }

  @Override
  public StyledLabelView getPayment() {
    return paymentWidget;
  }

  @Override
  public ToolbarHelper getPaymentProgress() {
    return paymentProgress;
  }

  @Override
  public StyledLabelView getPageTitle() {
    return toolbarTitle;
  }

  @Override
  public ToolbarElement getPaymentText() {
    return paymentText;
  }

  @Override
  public ToolbarElement getPayWithCard() {
    return payWithCard;
  }

  @Override
  public LabelView getPayWithCardHint() {
    return payWithCardHint;
  }

  @Override
  public LabelView getPayDirectlyToDriver() {
    return payDirectlyToDriver;
  }

  @Override
  public ToolbarElement getRateButton() {
    return rateButton;
  }

  @Override
  public InputView<Float> getRating() {
    return ratingWidget;
  }

  /**
   * The delegate receives this activity in both of its first two arguments, together with the
   * screen context.
   */
  @Override
  public ScreenDelegate createDelegate() {
    return new TripSummaryDelegate(this, this, getScreenContext());
  }

  /**
   * Adapts the arrow next to the total cost to ToggleWidget. The container is passed as the
   * widget's view and the image id as its second argument. Every change of the checked state plays
   * a flip animation on that view instead of setting a fixed drawable.
   */
  public class TotalInfoArrowToggle extends ToggleWidget {

    public TotalInfoArrowToggle() {
      super(PassengerTripSummaryActivity.this.findViewById(R.id.trip_summary_total_info_arrow_container),
          R.id.trip_summary_total_info_arrow_image);

      // The container is forced visible here, whatever visibility the layout gives it.
      AlphaChangeLinearLayout linearLayout = findViewById(
          R.id.trip_summary_total_info_arrow_container);
      linearLayout.setVisibility(View.VISIBLE);

      // A tap on the container toggles the state through ToggleWidget.toggle, which is expected to
      // end in updateView.
      view.setOnClickListener(new ClickListenerAdapter(event -> onArrowClicked(event)));
    }

    @Override
    public void toggle() {
      super.toggle();
    }

    @Override
    public void setValue(Boolean value) {
      // A null value is treated as false, and the view updates only when the value differs. For
      // example, setValue(null) while unchecked does nothing, while setValue(true) while unchecked
      // sets checked and plays the counter-clockwise flip once.
      if (value == null) {
        value = false;
      }
      if (checked != value) {
        checked = value;
        updateView();
      }
    }

    public void onArrowClicked(View view) {
      super.toggle();
    }

    @Override
    public void updateView() {
      // Unchecked means expand: unchecked plays flip_up_down_clockwise and checked plays
      // flip_down_up_counter_clockwise. The animation is loaded anew on each call, so every state
      // change replays it.
      boolean expand = !checked;
      int animationRes = expand
          ? R.anim.flip_up_down_clockwise
          : R.anim.flip_down_up_counter_clockwise;
      view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animationRes));
    }
  }

  /**
   * Adapts the rating bar to InputView<Float>. The listener set by setOnChangeListener is kept in
   * ratingListener. The bar's change events go to a RatingChangeListener that is given this
   * widget.
   */
  public class RatingWidget implements InputView<Float> {

    public final View ratingContainer;
    public final RatingBar ratingBar;
    public final View bottomSpace;
    public Consumer<Float> ratingListener;

    public RatingWidget(int ratingContainerId,
        int ratingBarId,
        int bottomSpaceId) {
      ratingContainer = findViewById(ratingContainerId);
      ratingBar = findViewById(ratingBarId);
      ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

      bottomSpace = findViewById(bottomSpaceId);
    }

    @Override
    public void setVisible(boolean visible) {
      // The container and the bottom spacer are always opposite, so the screen's bottom keeps some
      // space when the rating is hidden, and both use GONE.
      ratingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
      bottomSpace.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
      // Enabling and disabling is not supported.
    }

    @Override
    public void setOnChangeListener(Consumer<Float> listener) {
      this.ratingListener = listener;
    }

    @Override
    public void setValue(Float value) {
      // A null value clears the bar to 0. Without this check, unboxing the null would throw.
      float rating = value != null ? value : 0;
      ratingBar.setRating(rating);
    }
  }
}
