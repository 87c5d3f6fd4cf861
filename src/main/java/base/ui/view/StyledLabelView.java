/*
 * A label that can also switch among three states: DEFAULT, SUCCESS and ERROR.
 */
package base.ui.view;

public interface StyledLabelView extends LabelView {
    enum State {
        DEFAULT, SUCCESS, ERROR
    }

    void setState(State state);
}
