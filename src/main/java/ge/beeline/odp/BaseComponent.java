package ge.beeline.odp;

import entrypoints.ComponentEntryPoint;
import generated.ComponentHolder;

/**
 * Only combines ComponentEntryPoint with ComponentHolder and declares nothing itself.
 */
public abstract class BaseComponent implements ComponentEntryPoint, ComponentHolder {
}
