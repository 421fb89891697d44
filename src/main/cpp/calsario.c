/* Placeholder for the bundled libcalsario that CalsaRio.init loads: the Java side binds no native methods. */
