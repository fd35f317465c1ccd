// From the npm package react-native-orientation-locker 1.7.0 (MIT), android/src/main/java.
package org.wonday.orientation;

interface OrientationListeners {
    void start();

    void stop();

    void release();
}
