/*
 * One injection method, used by BaseCommentsFragment for a ChangeAreaPromptSheet.
 */
package app.sheets;

public interface CommentsInjector {
    void inject(final ChangeAreaPromptSheet property);
}
