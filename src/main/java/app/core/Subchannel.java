package app.core;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/** A transport subchannel whose delayed shutdown runs from a DispatchTask2. */
public class Subchannel extends TransportSubchannel {
    public Subchannel(List addressGroups, ScheduledExecutorService timerService) {
        super(addressGroups, timerService);
    }
}
