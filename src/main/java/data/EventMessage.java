/*
 * A mutable pair of an EventEnum and an optional payload of any type; both start null until the
 * setters run, and nothing here checks that the payload fits the event.
 */
package data;

import com.lorrenia.tes.model.bean.EventEnum;

import org.jetbrains.annotations.Nullable;

/**
 * 事件: what RxBus carries, an event and its optional data.
 */
public final class EventMessage {

    @Nullable
    private EventEnum event;
    @Nullable
    private Object data;

    @Nullable
    public EventEnum getEvent() {
        return event;
    }

    public void setEvent(@Nullable EventEnum event) {
        this.event = event;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }
}
