// Stand-in for SMSSDK's EventHandler (cn.smssdk): callers override afterEvent to hear the outcome.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
