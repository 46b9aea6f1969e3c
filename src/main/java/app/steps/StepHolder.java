package app.steps;

/**
 * Why a step may not be left yet; its message is shown to the user.
 */
public class StepHolder {
    private final String message;

    public StepHolder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
