// Stands for the VPN SDK (unified.vpn.sdk, not served): a task run over a time range.
package app.session;

public interface TimeRangeTask {
    void execute(long startTime, long endTime);
}
