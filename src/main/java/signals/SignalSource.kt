package signals

/** A set of raw values read from the device, handed out as signals. */
abstract class SignalSource
