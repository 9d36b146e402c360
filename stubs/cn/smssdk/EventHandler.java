// Stand-in for MobTech SMSSDK's EventHandler: what SMSSDK reports after each request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
