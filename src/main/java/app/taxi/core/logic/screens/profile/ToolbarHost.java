/*
 * Exposes one ToolbarElement, which the caller can label, enable, click-wire and show or hide.
 */
package app.taxi.core.logic.screens.profile;

import base.ui.view.ToolbarElement;

public interface ToolbarHost {
    ToolbarElement getToolbarVisibilityController();
}
