package base.ui.view;

public interface StyledLabelView extends LabelView {
    /**
     * Screens map the ordinal to a style: 0 default, 1 success, 2 error.
     */
    enum State {
        DEFAULT, SUCCESS, ERROR
    }

    void setState(State state);
}
