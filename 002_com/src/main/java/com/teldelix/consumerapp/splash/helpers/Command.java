/*
 * Shape of a one-shot action: setData supplies its input, then execute runs it.
 */
package com.teldelix.consumerapp.splash.helpers;

public interface Command<T> {

    void execute();

    void setData(T data);
}
