/*
 * Wraps registration with the default EventBusHolder and declares simple event payload classes.
 * Each payload has public mutable fields set through its constructor and carries no behavior of
 * its own. registerEvent unregisters an object before registering it again, and unregisterEvent
 * unregisters only when the object is currently registered.
 */
package com.common.android.library_common.util_common.message;

import com.common.android.library_eventbus.EventBusHolder;

public final class EventBusUtils {

    /**
     * Unregisters first when already registered, so register is only reached for an object that is
     * not registered at that moment.
     */
    public static final void registerEvent(Object o) {
        if (EventBusHolder.getDefault().isRegistered(o)) {
            EventBusHolder.getDefault().unregister(o);
        }

        EventBusHolder.getDefault().register(o);
    }

    /**
     * Does nothing when the object is not registered.
     */
    public static final void unregisterEvent(Object o) {
        if (EventBusHolder.getDefault().isRegistered(o)) {
            EventBusHolder.getDefault().unregister(o);
        }
    }

    public static class TokenEvent {
        public String token;

        public TokenEvent(String _token) {
            this.token = _token;
        }
    }

    public static class UrlEvent {
        public String url;

        public UrlEvent(String _url) {
            this.url = _url;
        }
    }

    public static class CodeEvent {
        public int code;
        public String message;

        public CodeEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class TimeEvent {
        public long timestamp;

        public TimeEvent(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class NameEvent {
        public String name;

        public NameEvent(String _name) {
            this.name = _name;
        }
    }

    public static class PathEvent {
        public String path;

        public PathEvent(String _path) {
            this.path = _path;
        }
    }

    public static class ContentEvent {
        public String content;

        public ContentEvent(String content) {
            this.content = content;
        }
    }

    public static class TitleEvent {
        public String title;

        public TitleEvent(String title) {
            this.title = title;
        }
    }

    public static class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    public static class PairEvent {
        public String first;
        public String second;

        /**
         * The one-argument form leaves second null.
         */
        public PairEvent(String first) {
            this.first = first;
        }

        public PairEvent(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class CountEvent {
        public int count;
        public String label;

        /**
         * The caller argument is stored in label.
         */
        public CountEvent(int count, String caller) {
            this.count = count;
            this.label = caller;
        }
    }

    public static class FlagEvent {
        public boolean flag;

        public FlagEvent(boolean flag) {
            this.flag = flag;
        }
    }

    public static class NamedFlagEvent {
        public String text;
        public boolean enabled;

        /**
         * The one-argument form leaves enabled at false.
         */
        public NamedFlagEvent(String text) {
            this.text = text;
        }

        public NamedFlagEvent(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }
    }
}
