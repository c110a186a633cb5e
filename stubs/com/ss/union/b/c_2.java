// Stand-in for the SDK's request thread base (outside code); the API requests extend it and start() it.
package com.ss.union.b;

public abstract class c_2 extends Thread {
}
