package e5;

// Stand-in for an ad SDK internal: a web view client.
public class r60 {
}
