/**
 * Applies the IxrivikPrivate annotation to the whole model package.
 */
@IxrivikPrivate
package nl.ixrivik.httpif.model;

import nl.ixrivik.httpif.annotations.IxrivikPrivate;
