/*
 * Plain mutable holder for four float components, with no methods.
 */
package mesh;

public class Vec4 {
    float x;
    float y;
    float z;
    float w;
}
