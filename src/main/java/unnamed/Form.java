package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The base of the packet handlers.
 */
public class Form
{
}
