/*
 * Receives each bean property of an object, with required and optional ones through separate
 * calls.
 */
package app.evrarix;

import com.fasterxml.jackson.databind.BeanProperty;

public interface PropertyVisitor extends SchemaVisitor {
   void visitOptionalProperty(BeanProperty property);

   void visitProperty(BeanProperty property);
}
