/*
 * Declares no members, so implementing it only tags a class with this type.
 */
package ibbl.core.bean;

public interface IEntityBean   {

}
