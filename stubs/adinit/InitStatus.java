package adinit;

// Stand-in for the ad SDK's initialization status (callers ignore its contents).
public class InitStatus {
}
