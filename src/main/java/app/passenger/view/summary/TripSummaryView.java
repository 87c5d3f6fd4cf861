/*
 * Exposes each widget of the trip summary screen as a getter, so summary logic can fill totals,
 * waypoints, driver and vehicle sections, costs, fees, tips, payment options and the rating
 * without touching views. Fees are a list of FeeItem rows keyed by ItemKey. The rating is an input
 * of Float values.
 */
package app.passenger.view.summary;

import app.data.fee.FeeItem;

import base.ui.section.SectionWidget;
import base.ui.section.list.item.ListItem;
import base.ui.view.InputView;
import base.ui.view.ItemListView;
import base.ui.view.LabelView;
import base.ui.view.StyledLabelView;
import base.ui.view.ToolbarElement;
import base.ui.view.ToolbarHelper;

import domain.ItemKey;

import widgets.android.view.ToggleWidget;

public interface TripSummaryView {
    /**
     * The arrow that a tap on the total info toggles.
     */
    ToggleWidget getTotalInfoArrow();

    LabelView getTotalCost();

    ToolbarHelper getGeneralSummary();

    ToolbarHelper getDetailedSummary();

    LabelView getDurationAndDistance();

    LabelView getSummaryDiscount();

    SectionWidget getPickupWaypoint();

    SectionWidget getDropoffWaypoint();

    SectionWidget getDriverInfo();

    SectionWidget getVehicleClass();

    LabelView getDistance();

    LabelView getDuration();

    LabelView getTripCost();

    LabelView getExtraCost();

    LabelView getDiscount();

    ItemListView<ListItem<FeeItem, ItemKey>> getFees();

    LabelView getTips();

    StyledLabelView getPayment();

    ToolbarHelper getPaymentProgress();

    StyledLabelView getPageTitle();

    ToolbarElement getPaymentText();

    ToolbarElement getPayWithCard();

    LabelView getPayWithCardHint();

    LabelView getPayDirectlyToDriver();

    ToolbarElement getRateButton();

    InputView<Float> getRating();
}
