package adinit;

// Stand-in for the ad SDK's initialization-complete listener.
public interface InitCompleteListener {
    void onInitComplete(InitStatus status);
}
