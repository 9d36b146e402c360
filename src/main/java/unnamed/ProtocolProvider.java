package unnamed;

public interface ProtocolProvider {

    Protocol protocol();

}
