package app.support;

import app.gallery.PhotoSet;
import rx.schedulers.SubscribeObserveTransformer;

public class RxSubscriptions {

    public static cs.b_2 subscribeWith(cs.b_2 apiCall, cs.c_2 observer) {
        final cs.p_2 observable = apiCall.j(new SubscribeObserveTransformer<>())
                .I()
                .e0();
        com.prinelio.app.R().a(observer);

        return com.prinelio.app.R();
    }

    /**
     * Observer that ignores completion and subscription and only logs errors.
     */
    public static cs.c_2 createLoggingObserver() {
        return new cs.c_2() {

            @Override
            public void b() {

            }

            @Override
            public void c(fs.c_2 d) {

            }

            @Override
            public void onError(Throwable ex) {
                vy.a_2.e(ex);
            }
        };
    }

    // On failure puts the photo back into its previous yum state
    public static cs.c_2 createRevertingObserver(final PhotoSet photoSet, final int index, final boolean current) {
        return new cs.c_2() {

            @Override
            public void b() {

            }

            @Override
            public void c(fs.c_2 d) {

            }

            @Override
            public void onError(Throwable ex) {
                // Assumes current is the state that was just applied, so writing !current at the
                // same index undoes it.
                photoSet.replacePhoto(index, photoSet.getPhoto(index).yum(!current), true);
                vy.a_2.e(ex);
            }
        };
    }
}
