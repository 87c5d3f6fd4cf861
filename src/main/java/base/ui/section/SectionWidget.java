/*
 * A view that shows a title together with a value and, through ToolbarHelper, can be shown or
 * hidden.
 */
package base.ui.section;

import base.ui.view.ToolbarHelper;

public interface SectionWidget extends ToolbarHelper {
    void setSections(String title, String value);
}
