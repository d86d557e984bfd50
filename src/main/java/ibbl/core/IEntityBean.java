package ibbl.core;

/**
 * Marker interface. It declares no methods.
 */
public interface IEntityBean
{
}//End of IEntityBean
