// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

// The observers MsgService reports to, on the thread of the call that made the change
public class MsgServiceObserve {
    final List<Observer<List<IMMessage>>> receive = new ArrayList<>();
    final List<Observer<IMMessage>> status = new ArrayList<>();
    final List<Observer<List<RecentContact>>> recentContact = new ArrayList<>();

    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receive, observer, register);
    }

    public synchronized void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        update(status, observer, register);
    }

    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        update(recentContact, observer, register);
    }

    private static <T> void update(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    <T> void report(List<Observer<T>> observers, T event) {
        List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<T> observer : copy) {
            observer.onEvent(event);
        }
    }
}
